/*
 * Checks, under Robolectric so that Android classes such as Parcel run on the JVM, the defaults
 * and the update rules of the UI config models taken from a SettingsList. Each test builds its own
 * fresh SettingsList, so no state carries over between tests. The tests cover default option
 * order, filling the frame list in place, how personal stickers are grouped into one category, a
 * parcel round trip of the whole SettingsList, and whether clones change apart from the originals.
 * The helper ids reduces option lists to their ids, so one assertion can compare both content and
 * order.
 */
package ly.img.android.pesdk.ui.model.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import java.util.ArrayList;
import java.util.List;
import ly.img.android.pesdk.assets.frame.basic.FramePackBasic;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem;
import ly.img.android.pesdk.ui.panels.item.ColorPipetteItem;
import ly.img.android.pesdk.ui.panels.item.ImageStickerItem;
import ly.img.android.pesdk.ui.panels.item.OptionItem;
import ly.img.android.pesdk.ui.panels.item.SpaceFillItem;
import ly.img.android.pesdk.ui.panels.item.StickerCategoryItem;
import ly.img.android.pesdk.ui.panels.item.ToggleOption;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UiConfigTest {
    /**
     * Drawable resource id from the shapes sticker assets, used only as the image source for
     * stickers the tests add.
     */
    private static final int BADGE = ly.img.android.pesdk.assets.sticker.shapes.R.drawable.imgly_sticker_shapes_badge_01;

    @Test
    public void frameConfigDefaultsAndFrameList() {
        UiConfigFrame config = new SettingsList().getSettingsModel(UiConfigFrame.class);

        // Compared as a list, so a change in order fails the test just as a missing id would.
        assertEquals(List.of(5, 3, 4), ids(config.getOptionList()));
        assertTrue(config.getQuickOptionsList().get(0) instanceof SpaceFillItem);
        assertTrue(config.getQuickOptionsList().get(1) instanceof ToggleOption);
        // Kept to check below that setFrameList fills this existing list rather than putting a new
        // one in its place.
        DataSourceIdItemList<?> list = config.getFrameList();

        config.setFrameList(FramePackBasic.getFramePack());

        // The getter still returns the instance taken earlier, so any holder of the old reference
        // sees the five new frames.
        assertSame(list, config.getFrameList());
        assertEquals(5, config.getFrameList().size());
        assertEquals("imgly_frame_wood_passepartout", config.getFrameList().findById("imgly_frame_wood_passepartout").getId());
    }

    @Test
    public void stickerConfigDropsDurationOptionOutsideTheVideoProduct() {
        UiConfigSticker config = new SettingsList().getSettingsModel(UiConfigSticker.class);

        // The default option list holds exactly these eight ids, in this order.
        assertEquals(List.of(14, 13, 15, 2, 1, 12, 10, 11), ids(config.getOptionList()));
        // Seventeen colors, of which the first entry is the pipette item rather than a plain
        // color.
        assertEquals(17, config.getStickerColorList().size());
        assertTrue(config.getStickerColorList().get(0) instanceof ColorPipetteItem);
    }

    @Test
    public void personalStickersGoIntoOneCategory() {
        UiConfigSticker config = new SettingsList().getSettingsModel(UiConfigSticker.class);
        StickerCategoryItem shapes = new StickerCategoryItem("shapes", 0, null, new ArrayList<>());
        // Replaces the default categories with shapes alone, so the size check below counts only
        // shapes plus the personal category.
        config.setStickerLists(shapes);

        config.addToPersonalStickerList(new ImageStickerItem("mine_1", 0, ImageSource.create(BADGE)));
        // The second add reuses the category created by the first, which is why the list count
        // below is two, not three.
        config.addToPersonalStickerList(new ImageStickerItem("mine_2", 0, ImageSource.create(BADGE)));

        List<AbstractIdItem> lists = config.getStickerLists();
        assertEquals(2, lists.size());
        StickerCategoryItem personal = (StickerCategoryItem) config.getStickerList("imgly_sticker_category_personal");
        // The personal category is placed at index 0, ahead of the categories set earlier.
        assertSame(personal, lists.get(0));
        assertEquals(2, personal.getStickerList().size());
        assertSame(shapes, lists.get(1));
    }

    @Test
    public void settingsSurviveAParcel() {
        SettingsList settings = new SettingsList();
        UiConfigFrame frame = settings.getSettingsModel(UiConfigFrame.class);
        frame.setFrameList(FramePackBasic.getFramePack());
        UiConfigSticker sticker = settings.getSettingsModel(UiConfigSticker.class);
        sticker.addToPersonalStickerList(new ImageStickerItem("mine_1", 0, ImageSource.create(BADGE)));
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(settings, 0);
        // Rewinds the parcel so reading starts at the first written byte rather than at the end of
        // the data.
        parcel.setDataPosition(0);

        // SettingsList's class loader is passed so the parcel can resolve the classes it reads.
        SettingsList restored = parcel.readParcelable(SettingsList.class.getClassLoader());

        UiConfigFrame frameCopy = restored.getSettingsModel(UiConfigFrame.class);
        assertEquals(5, frameCopy.getFrameList().size());
        // Default options are restored too, not only the frame list that was set explicitly.
        assertEquals(List.of(5, 3, 4), ids(frameCopy.getOptionList()));
        StickerCategoryItem personal = (StickerCategoryItem) restored.getSettingsModel(UiConfigSticker.class)
            .getStickerList("imgly_sticker_category_personal");
        assertEquals("mine_1", ((ImageStickerItem) personal.getStickerList().get(0)).getId());
        parcel.recycle();
    }

    @Test
    public void aClonedSettingsModelChangesApartFromTheOriginal() throws Exception {
        SettingsList settings = new SettingsList();
        UiConfigTheme theme = settings.getSettingsModel(UiConfigTheme.class);
        UiConfigTheme themeCopy = (UiConfigTheme) theme.clone();
        // Changing the copy's theme must leave the original on its default theme.
        themeCopy.setTheme(0);
        assertEquals(ly.img.android.pesdk.ui.R.style.Theme_Imgly, theme.getTheme());
        UiConfigFrame frame = settings.getSettingsModel(UiConfigFrame.class);
        frame.setFrameList(FramePackBasic.getFramePack());
        UiConfigFrame frameCopy = (UiConfigFrame) frame.clone();
        // The original must keep its five frames, so a clone does not share the frame list
        // instance that the first test showed is filled in place.
        frameCopy.setFrameList(List.of());
        assertEquals(5, frame.getFrameList().size());
    }

    /**
     * Collects each option's public id field, keeping the list order, for comparison with List.of.
     */
    private static List<Integer> ids(List<OptionItem> options) {
        List<Integer> ids = new ArrayList<>();
        for (OptionItem option : options) ids.add(option.id);
        return ids;
    }
}
