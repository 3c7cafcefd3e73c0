package com.altedor.picsa;

import java.util.ArrayList;
import java.util.List;

/**
 * Records UiStateMenu's events in the order they are raised.
 */
public class MenuEvents {
    final List<String> events = new ArrayList<>();
}
