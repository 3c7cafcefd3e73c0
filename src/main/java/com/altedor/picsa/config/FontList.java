/*
 * Builds the fixed list of text fonts handed to the photo editor. The single static method creates
 * a fresh DataSourceIdItemList on each call, appends one FontItem per font in a set order, and
 * returns it; nothing is cached or shared between calls. The class is abstract and has no instance
 * members, so it is used only through that static method.
 */
package com.altedor.picsa.config;

import ly.img.android.pesdk.ui.panels.item.FontItem;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;

/**
 * Asset pack of the text fonts offered in the editor.
 */
public abstract class FontList {

    /**
     * Returns a newly built list of 110 font entries, one per add call below, in the order they
     * are added. Because every call allocates its own list and its own items, a caller that
     * changes the returned list does not affect what later calls return.
     */
    public static DataSourceIdItemList<FontItem> getFontPack() {
        // A new list per call, so the returned object belongs to the caller alone.
        DataSourceIdItemList<FontItem> packItems = new DataSourceIdItemList<FontItem>();

        // Each entry pairs a first string with a font file name. In every entry here the first
        // string is the file name with its extension removed, so a new font should follow the same
        // pattern. The order of these calls is the order of the returned list.
        packItems.add(new FontItem("AmaticSC-Bold", "AmaticSC-Bold.ttf"));
        packItems.add(new FontItem("Anders", "Anders.ttf"));
        packItems.add(new FontItem("AveriaSerifLibre-Light", "AveriaSerifLibre-Light.ttf"));
        packItems.add(new FontItem("BELLABOO", "BELLABOO.ttf"));
        // Names may contain spaces, underscores and other punctuation; both strings are passed on
        // exactly as written, with no trimming or normalising here.
        packItems.add(new FontItem("Bite _ Bullet", "Bite _ Bullet.ttf"));
        packItems.add(new FontItem("Blackout-2am", "Blackout-2am.ttf"));
        packItems.add(new FontItem("BlackoutSunrise", "BlackoutSunrise.ttf"));
        // Files ending in .otf sit alongside .ttf ones; the extension is part of the file name
        // string and is not changed here.
        packItems.add(new FontItem("Blenda Script", "Blenda Script.otf"));
        packItems.add(new FontItem("BodoniFLF-Bold", "BodoniFLF-Bold.ttf"));
        packItems.add(new FontItem("BubbleBath", "BubbleBath.ttf"));
        packItems.add(new FontItem("BushcraftOneshadow", "BushcraftOneshadow.otf"));
        packItems.add(new FontItem("BushcraftTextured", "BushcraftTextured.otf"));
        packItems.add(new FontItem("CaesarDressing-Regular", "CaesarDressing-Regular.ttf"));
        packItems.add(new FontItem("Canter Bold 3D", "Canter Bold 3D.otf"));
        // Letter case is kept as written, so lower-case names like this one sit among capitalised
        // ones. Entries roughly follow alphabetical order ignoring case, but nothing in the code
        // sorts or enforces it.
        packItems.add(new FontItem("charissilbi", "charissilbi.ttf"));
        packItems.add(new FontItem("ChelseaMarket-Regular", "ChelseaMarket-Regular.ttf"));
        packItems.add(new FontItem("CherrySwash-Regular", "CherrySwash-Regular.otf"));
        packItems.add(new FontItem("Comic_Andy", "Comic_Andy.ttf"));
        packItems.add(new FontItem("ConcertOne-Regular", "ConcertOne-Regular.ttf"));
        packItems.add(new FontItem("CP", "CP.ttf"));
        // Upper-case extensions such as .TTF here and on TrashHand are kept as written; only the
        // first string drops the extension.
        packItems.add(new FontItem("CREABBB_", "CREABBB_.TTF"));
        packItems.add(new FontItem("CutiveMono-Regular", "CutiveMono-Regular.ttf"));
        packItems.add(new FontItem("disko_ot", "disko_ot.otf"));
        packItems.add(new FontItem("Dyonisius", "Dyonisius.ttf"));
        packItems.add(new FontItem("FasterOne-Regular", "FasterOne-Regular.ttf"));
        packItems.add(new FontItem("FingerPaint-Regular", "FingerPaint-Regular.ttf"));
        packItems.add(new FontItem("FjallaOne-Regular", "FjallaOne-Regular.ttf"));
        packItems.add(new FontItem("Flamenco-Regular", "Flamenco-Regular.ttf"));
        packItems.add(new FontItem("fontopoFONTOPO-Regular", "fontopoFONTOPO-Regular.ttf"));
        packItems.add(new FontItem("Frankfurt", "Frankfurt.ttf"));
        packItems.add(new FontItem("FugazOne-Regular", "FugazOne-Regular.ttf"));
        packItems.add(new FontItem("gagalin", "gagalin.ttf"));
        packItems.add(new FontItem("Geo-Oblique", "Geo-Oblique.ttf"));
        packItems.add(new FontItem("Geo-Regular", "Geo-Regular.ttf"));
        packItems.add(new FontItem("GermaniaOne-Regular", "GermaniaOne-Regular.ttf"));
        packItems.add(new FontItem("Graduate-Regular", "Graduate-Regular.ttf"));
        packItems.add(new FontItem("GrandHotel-Regular", "GrandHotel-Regular.ttf"));
        packItems.add(new FontItem("Grandstander-clean", "Grandstander-clean.otf"));
        packItems.add(new FontItem("HammersmithOne-Regular", "HammersmithOne-Regular.ttf"));
        packItems.add(new FontItem("hearts", "hearts.ttf"));
        packItems.add(new FontItem("Heather", "Heather.otf"));
        packItems.add(new FontItem("JosefinSlab-Bold", "JosefinSlab-Bold.ttf"));
        packItems.add(new FontItem("JosefinSlab-Regular", "JosefinSlab-Regular.ttf"));
        // Similar names like ka1 and KA-BLAMO are separate entries; nothing here checks for
        // duplicate or case-colliding names.
        packItems.add(new FontItem("ka1", "ka1.ttf"));
        packItems.add(new FontItem("KA-BLAMO", "KA-BLAMO.ttf"));
        packItems.add(new FontItem("Kankin", "Kankin.ttf"));
        packItems.add(new FontItem("KellySlab-Regular", "KellySlab-Regular.ttf"));
        packItems.add(new FontItem("Khand-Regular", "Khand-Regular.ttf"));
        packItems.add(new FontItem("Khand-Semibold", "Khand-Semibold.ttf"));
        packItems.add(new FontItem("Knewave-Regular", "Knewave-Regular.ttf"));
        packItems.add(new FontItem("Kranky", "Kranky.ttf"));
        packItems.add(new FontItem("KronaOne-Regular", "KronaOne-Regular.ttf"));
        packItems.add(new FontItem("Lato-Black", "Lato-Black.ttf"));
        packItems.add(new FontItem("Lato-Regular", "Lato-Regular.ttf"));
        packItems.add(new FontItem("LeagueGothic-CondensedRegular", "LeagueGothic-CondensedRegular.otf"));
        packItems.add(new FontItem("LilyScriptOne-Regular", "LilyScriptOne-Regular.ttf"));
        packItems.add(new FontItem("Lobster-Regular", "Lobster-Regular.ttf"));
        packItems.add(new FontItem("LoveYaLikeASister", "LoveYaLikeASister.ttf"));
        packItems.add(new FontItem("LuckiestGuy", "LuckiestGuy.ttf"));
        packItems.add(new FontItem("MedulaOne-Regular", "MedulaOne-Regular.ttf"));
        packItems.add(new FontItem("Megrim", "Megrim.ttf"));
        packItems.add(new FontItem("Metropolis1920", "Metropolis1920.otf"));
        packItems.add(new FontItem("Monofett", "Monofett.ttf"));
        packItems.add(new FontItem("Monoton-Regular", "Monoton-Regular.ttf"));
        packItems.add(new FontItem("Montserrat-Bold", "Montserrat-Bold.ttf"));
        packItems.add(new FontItem("Montserrat-Regular", "Montserrat-Regular.ttf"));
        packItems.add(new FontItem("MontserratSubrayada-Bold", "MontserratSubrayada-Bold.ttf"));
        packItems.add(new FontItem("Mosaicleaf086", "Mosaicleaf086.ttf"));
        packItems.add(new FontItem("MountainsofChristmas-Bold", "MountainsofChristmas-Bold.ttf"));
        packItems.add(new FontItem("MouseMemoirs-Regular", "MouseMemoirs-Regular.ttf"));
        // A space inside a name, as here, stays in both strings.
        packItems.add(new FontItem("new academy", "new academy.ttf"));
        packItems.add(new FontItem("OpenSans-CondBold", "OpenSans-CondBold.ttf"));
        packItems.add(new FontItem("ostrich-bold", "ostrich-bold.ttf"));
        packItems.add(new FontItem("ostrich-regular", "ostrich-regular.ttf"));
        packItems.add(new FontItem("Oswald-Bold", "Oswald-Bold.ttf"));
        packItems.add(new FontItem("Oswald-Regular", "Oswald-Regular.ttf"));
        packItems.add(new FontItem("Ovo-Regular", "Ovo-Regular.ttf"));
        packItems.add(new FontItem("Pacifico", "Pacifico.ttf"));
        packItems.add(new FontItem("PatrickHand-Regular", "PatrickHand-Regular.ttf"));
        packItems.add(new FontItem("PermanentMarker", "PermanentMarker.ttf"));
        packItems.add(new FontItem("Plaster-Regular", "Plaster-Regular.ttf"));
        packItems.add(new FontItem("PlayfairDisplay-Black", "PlayfairDisplay-Black.ttf"));
        packItems.add(new FontItem("Podkova-Bold", "Podkova-Bold.ttf"));
        packItems.add(new FontItem("Podkova-Regular", "Podkova-Regular.ttf"));
        packItems.add(new FontItem("porter-sans-inline-block", "porter-sans-inline-block.otf"));
        packItems.add(new FontItem("PrincessSofia-Regular", "PrincessSofia-Regular.ttf"));
        packItems.add(new FontItem("Quicksand-Bold", "Quicksand-Bold.ttf"));
        packItems.add(new FontItem("Quicksand-Regular", "Quicksand-Regular.ttf"));
        packItems.add(new FontItem("Raleway-ExtraBold", "Raleway-ExtraBold.ttf"));
        packItems.add(new FontItem("Ribeye-Regular", "Ribeye-Regular.ttf"));
        packItems.add(new FontItem("RibeyeMarrow-Regular", "RibeyeMarrow-Regular.ttf"));
        packItems.add(new FontItem("Righteous-Regular", "Righteous-Regular.ttf"));
        packItems.add(new FontItem("Rubik-Bold", "Rubik-Bold.ttf"));
        // Each weight or style of a family is its own entry with its own file, rather than one
        // entry with variants.
        packItems.add(new FontItem("Rubik-BoldItalic", "Rubik-BoldItalic.ttf"));
        packItems.add(new FontItem("Rubik-Light", "Rubik-Light.ttf"));
        packItems.add(new FontItem("Rubik-LightItalic", "Rubik-LightItalic.ttf"));
        packItems.add(new FontItem("RubikMonoOne-Regular", "RubikMonoOne-Regular.ttf"));
        packItems.add(new FontItem("Sacramento-Regular", "Sacramento-Regular.ttf"));
        packItems.add(new FontItem("ShortStack-Regular", "ShortStack-Regular.ttf"));
        packItems.add(new FontItem("Skranji-Regular", "Skranji-Regular.ttf"));
        packItems.add(new FontItem("Sniglet-ExtraBold", "Sniglet-ExtraBold.ttf"));
        packItems.add(new FontItem("Sniglet-Regular", "Sniglet-Regular.ttf"));
        packItems.add(new FontItem("Snippet", "Snippet.ttf"));
        packItems.add(new FontItem("Sofia-Regular", "Sofia-Regular.otf"));
        packItems.add(new FontItem("SpecialElite", "SpecialElite.ttf"));
        packItems.add(new FontItem("TrashHand", "TrashHand.TTF"));
        packItems.add(new FontItem("UnicaOne-Regular", "UnicaOne-Regular.ttf"));
        packItems.add(new FontItem("vani", "vani.ttf"));
        packItems.add(new FontItem("Vincent-Regular", "Vincent-Regular.otf"));
        // Last entry; a font appended after it ends up at the end of the returned list.
        packItems.add(new FontItem("Wellfleet-Regular", "Wellfleet-Regular.ttf"));

        // The filled list is returned without sorting, so callers see the fonts in insertion
        // order.
        return packItems;
    }

}
