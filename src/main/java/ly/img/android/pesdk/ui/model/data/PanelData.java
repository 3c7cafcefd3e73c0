/*
 * Describes a tool panel as an asset: an identifier plus the panel class, which createPanel turns
 * into a live panel by reflection and which can travel in a Parcel. createPanel needs the class to
 * have a public constructor taking a single StateHandler.
 */
package ly.img.android.pesdk.ui.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import ly.img.android.pesdk.backend.model.config.AbstractAsset;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.panels.AbstractToolPanel;

public class PanelData extends AbstractAsset {
    public Class<? extends AbstractToolPanel> panelClass;

    public PanelData(@NonNull String identifier, @NonNull Class<? extends AbstractToolPanel> panelClass) {
        super(identifier);
        this.panelClass = panelClass;
    }

    protected PanelData(Parcel in) {
        super(in);
        // Must read in the same order writeToParcel writes: base asset fields first, then the
        // serialized class.
        this.panelClass = (Class<? extends AbstractToolPanel>) in.readSerializable();
    }


    @Nullable
    public AbstractToolPanel createPanel(StateHandler stateHandler) {
        try {
            // getConstructor finds only public constructors, so a panel whose StateHandler
            // constructor is not public ends in NoSuchMethodException and a null result.
            Constructor<?> constructor = panelClass.getConstructor(StateHandler.class);
            return (AbstractToolPanel) constructor.newInstance(stateHandler);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        // Reached after any of the four caught exceptions, including one thrown by the panel
        // constructor itself (wrapped as InvocationTargetException); callers must handle null.
        return null;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public Class<? extends AbstractAsset> getConfigType() {
        return PanelData.class;
    }

    public Class<? extends AbstractToolPanel> getPanelClass() {
        return panelClass;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(panelClass);
    }

    public static final Parcelable.Creator<PanelData> CREATOR = new Parcelable.Creator<PanelData>() {
        public PanelData createFromParcel(Parcel in) {
            return new PanelData(in);
        }

        public PanelData[] newArray(int size) {
            return new PanelData[size];
        }
    };
}
