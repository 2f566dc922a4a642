/*
 * Builds the editor's custom views under Robolectric inside an EditorContext and checks their
 * layout, state and drawing. The title bar, tab bar and tab content holder are tested alone and
 * also wired together through an attribute reference. The option list is driven through a
 * DataSourceListAdapter. The image source view and the crop aspect view are checked for what they
 * show and draw. setUp gives each test a new activity and context, and with them a new
 * StateHandler over a fresh SettingsList.
 */
package ly.img.android.pesdk.ui.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.model.state.UiConfigSticker;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.internal.sdk_init.SDK_INIT_UI_STATE;
import ly.img.android.pesdk.ui.panels.item.AbstractItem;
import ly.img.android.pesdk.ui.view.CropAspectView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class EditorWidgetsTest {

    /** An editor context: a Context that carries the session's StateHandler. */
    static class EditorContext extends ContextWrapper implements StateHandler.Provider {
        private final StateHandler handler;

        /**
         * The handler is created once per context from the base context, so every view built with
         * this context shares one StateHandler and its settings.
         */
        EditorContext(Context base) {
            super(base);
            handler = new StateHandler(base, new SettingsList());
        }

        @Override
        public StateHandler getStateHandler() {
            return handler;
        }
    }

    private Activity activity;
    private EditorContext context;

    @Before
    public void setUp() {
        // setup() runs the activity through its start lifecycle, so views given to setContentView
        // are attached to a window.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        context = new EditorContext(activity);
    }

    @Test
    public void titleBarShowsTheTitleOnceAttached() {
        ImgLyTitleBar titleBar = new ImgLyTitleBar(context);
        activity.setContentView(titleBar);

        // Before any tool is opened, the title box holds a single invisible child.
        ViewGroup titleBox = titleBar.findViewById(R.id.actionBarTitleBox);
        assertEquals(1, titleBox.getChildCount());
        assertEquals(View.INVISIBLE, titleBox.getChildAt(0).getVisibility());
        // detached and attached again, it keeps its one placeholder and listener
        activity.setContentView(new View(activity));
        activity.setContentView(titleBar);
        assertEquals(1, titleBox.getChildCount());

        // opening a tool shows its registered title
        SDK_INIT_UI_STATE.init();
        // After init and opening the imgly_tool_frame tool, the box still has one child, which now
        // shows the tool's title and is visible, so the title took the placeholder's slot instead
        // of being added beside it.
        context.getStateHandler().get(UiStateMenu.class).openTool("imgly_tool_frame");
        assertEquals(1, titleBox.getChildCount());
        TextView title = (TextView) titleBox.getChildAt(0);
        assertEquals("Options", title.getText().toString());
        assertEquals(View.VISIBLE, title.getVisibility());
    }

    @Test
    public void titleBarHandsItsTabContentToTheTabBar() {
        ImgLyTabContentHolder holder = new ImgLyTabContentHolder(context);
        holder.setId(android.R.id.tabcontent);
        View page = new View(context);
        page.setContentDescription("Stickers");
        holder.addView(page);
        // The tabContent attribute points at the @android:id/tabcontent id set on the holder
        // above, and that is how the title bar's tab bar finds the holder.
        AttributeSet attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.tabContent, "@android:id/tabcontent")
            .build();
        // The title bar is built before it shares a parent with the holder, and the link is only
        // checked after setContentView attaches both.
        ImgLyTitleBar titleBar = new ImgLyTitleBar(context, attrs);
        LinearLayout screen = new LinearLayout(context);
        screen.addView(titleBar);
        screen.addView(holder);

        activity.setContentView(screen);

        ImgLyTabBar tabBar = titleBar.findViewById(R.id.tabBar);
        assertSame(holder, tabBar.getTabContentHolder());
        ViewGroup row = ((HorizontalListView) tabBar.findViewById(R.id.tabList)).getItemContainer();
        // The tab label is taken from the page's content description.
        assertEquals("Stickers", ((TextView) row.getChildAt(0)).getText().toString());
    }

    @Test
    public void trimPanelLayoutHoldsThePlayPauseToggle() {
        // Inflated with a null parent, so the layout is checked without being attached anywhere.
        View panel = LayoutInflater.from(context).inflate(ly.img.android.pesdk.ui.video_trim.R.layout.imgly_panel_tool_video_trim, null);
        assertTrue(panel.findViewById(ly.img.android.pesdk.ui.video_trim.R.id.playPauseToggle) instanceof ToggleButton);
    }

    @Test
    public void tabBarInflatesItsTabList() {
        ImgLyTabBar tabBar = new ImgLyTabBar(context);
        HorizontalListView list = tabBar.findViewById(R.id.tabList);
        assertNotNull(list);
        // A new tab bar already has its tab list inflated, but no adapter until a tab content
        // holder is set.
        assertNull(list.getAdapter());
    }

    @Test
    public void optionListIsLaidOutFromItsItems() {
        UiConfigSticker config = context.getStateHandler().get(UiConfigSticker.class);
        HorizontalListView list = new HorizontalListView(context);
        DataSourceListAdapter adapter = new DataSourceListAdapter();
        List<AbstractItem> clicked = new ArrayList<>();
        // The listener is a Kotlin function type, so the Java lambda has to return
        // kotlin.Unit.INSTANCE.
        adapter.setOnItemClickListener(item -> { clicked.add(item); return kotlin.Unit.INSTANCE; });
        // The sticker option list is copied into a new ArrayList of AbstractItem before it is
        // handed to the adapter.
        adapter.setData(new ArrayList<AbstractItem>(config.getOptionList()));
        list.setAdapter(adapter);

        ViewGroup row = list.getItemContainer();
        // One child per option, all laid out as soon as the adapter is set.
        assertEquals(config.getOptionList().size(), row.getChildCount());
        assertEquals("Brightness", row.getChildAt(5).getContentDescription());

        // brightness (12) is selectable, replace (14) is not
        row.getChildAt(5).performClick();
        assertTrue(list.getItemContainer().getChildAt(5).isSelected());
        list.getItemContainer().getChildAt(0).performClick();
        assertSame(config.getOptionList().get(5), adapter.getSelection());
        // Both clicks reach the listener, although only the first one changes the selection.
        assertEquals(2, clicked.size());
    }

    @Test
    public void tabBarSwitchesTheHolderPages() {
        ImgLyTabContentHolder holder = new ImgLyTabContentHolder(context);
        View stickers = new View(context);
        stickers.setContentDescription("Stickers");
        View text = new View(context);
        text.setContentDescription("Text");
        holder.addView(stickers);
        holder.addView(text);
        // The layout gives the holder a width of 1080, which is also the slide distance. Before
        // any tab is chosen, only the first page is visible.
        holder.layout(0, 0, 1080, 500);
        assertEquals(View.VISIBLE, stickers.getVisibility());
        assertEquals(View.GONE, text.getVisibility());

        ImgLyTabBar tabBar = new ImgLyTabBar(context);
        // Setting the holder builds one tab per page, labelled from the pages' content
        // descriptions, and selects the first tab.
        tabBar.setTabContentHolder(holder);
        ViewGroup row = ((HorizontalListView) tabBar.findViewById(R.id.tabList)).getItemContainer();
        assertEquals(2, row.getChildCount());
        assertEquals("Text", ((TextView) row.getChildAt(1)).getText().toString());
        assertTrue(row.getChildAt(0).isSelected());

        // the second tab slides its page in from the right and the first page out to the left
        row.getChildAt(1).performClick();
        // The page index changes at once on click; the visibility and translation changes come
        // from an animation.
        assertEquals(1, holder.getPage());
        // Idling the main looper for 600 ms lets the slide finish. The old page then ends one full
        // width to the left at -1080 and hidden, and the new page ends at 0.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.GONE, stickers.getVisibility());
        assertEquals(-1080f, stickers.getTranslationX(), 0.01f);
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals(0f, text.getTranslationX(), 0.01f);
    }

    @Test
    public void imageSourceViewShowsAStaticSourceAtOnce() {
        ImageSourceView view = new ImageSourceView(context);
        activity.setContentView(view);
        assertSame(context.getStateHandler(), view.getStateHandler());

        view.setImageSource(ImageSource.create(R.drawable.imgly_icon_add));
        // A static source is shown right after setImageSource, as a ColorDrawable in this test.
        assertEquals(0xff808080, ((ColorDrawable) view.getDrawable()).getColor());

        // the same source again keeps the drawable it already shows
        ColorDrawable shown = (ColorDrawable) view.getDrawable();
        // This is a separate ImageSource object built from the same resource, yet the view keeps
        // its drawable, so the match is not made by object identity.
        view.setImageSource(ImageSource.create(R.drawable.imgly_icon_add));
        assertSame(shown, view.getDrawable());
    }

    @Test
    public void cropAspectViewDrawsTheCenteredAspect() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
            .addAttribute(ly.img.android.pesdk.ui.transform.R.attr.fillColor, "@android:color/white")
            .addAttribute(ly.img.android.pesdk.ui.transform.R.attr.strokeColor, "@android:color/black")
            .build();
        CropAspectView view = new CropAspectView(context, attrs);
        // Aspect 1 asks for a square.
        view.setAspect(1f);
        // In a 200 by 100 view, the largest centred square is 100 by 100, with its left edge at
        // (200 - 100) / 2 = 50.
        view.layout(0, 0, 200, 100);
        List<RectF> rects = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        // This Canvas records each drawRect(RectF, Paint) call instead of drawing, and copies the
        // rect because the caller may reuse and change the same RectF object.
        Canvas canvas = new Canvas() {
            @Override
            public void drawRect(RectF rect, Paint paint) {
                rects.add(new RectF(rect));
                colors.add(paint.getColor());
            }
        };

        view.draw(canvas);

        // Two rectangles are drawn: the fill first in white, then the stroke in black, with the
        // colours taken from the fillColor and strokeColor attributes.
        assertEquals(List.of(Color.WHITE, Color.BLACK), colors);
        RectF stroke = rects.get(1);
        assertEquals(100f, stroke.width(), 0.01f);
        assertEquals(100f, stroke.height(), 0.01f);
        assertEquals(50f, stroke.left, 0.01f);
    }
}
