/*
 * Stand-in for androidx.renderscript.RenderScript (the support-mode RenderScript library ships with
 * the SDK build-tools; no registry serves it). Only the members the project calls; there is no
 * RenderScript runtime: kernels are Java code working on Allocation pixels.
 */
package androidx.renderscript;

import android.content.Context;

public class RenderScript {

  private RenderScript() {
  }

  public static RenderScript create(Context context) {
    return new RenderScript();
  }
}
