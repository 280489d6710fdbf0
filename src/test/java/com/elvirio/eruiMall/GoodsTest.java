/*
 * Covers the goods screens: the home feed and its banner, search results, the three-level category
 * browser, goods details with their spec table, and paging of that table into the RFQ cart. Lists
 * are driven the way a user drives them. pull() scrolls to an end and feeds the pull-to-refresh
 * view a finger drag; goods() waits until the adapter holds a given number of goods plus the one
 * header row. home() waits for the home tab's first page. shown() and choose() wait until a
 * category level has its two rows and is laid out, so getChildAt works. The main looper is idled
 * after each step, because paging, layout and the banner all run through it.
 */
package com.elvirio.eruiMall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elvirio.base.bean.api.goodsinfo.GoodsSpecification;
import com.elvirio.eruiMall.activity.CategoryActivity;
import com.elvirio.eruiMall.activity.GoodsInfoActivity;
import com.elvirio.eruiMall.activity.GoodsListActivity;
import com.elvirio.eruiMall.activity.MainActivity;
import com.elvirio.eruiMall.activity.SearchActivity;
import com.elvirio.standin.host.AppHost;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Home feed, search, categories, goods details. */
public class GoodsTest extends JobTest {

    @Test
    public void homeFeedCyclesTheBannerPagesOnPullUpAndReloadsOnPullDown() {
        GoodsListActivity home = home(AppHost.launch());
        // The banner fragment's root view holds the ViewPager as its first child.
        ViewPager banner = (ViewPager) ((ViewGroup) home.getFragmentManager().findFragmentById(R.id.viewpager).getView()).getChildAt(0);
        int shown = banner.getCurrentItem();
        // Two seconds of main-looper time advance the banner by exactly one page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(shown + 1, banner.getCurrentItem());
        assertTrue(texts(home).containsAll(Arrays.asList("Cylinder liner F-1600", "KANGSHIELD", "SKUs: 2")));
        // The first page shows 10 goods. Pulling up at the end adds the next page, making 12, and
        // pulling down reloads only the first page, back to 10.
        pull(home, true);
        goods(home, 12);
        pull(home, false);
        goods(home, 10);
    }

    @Test
    public void searchBarAndHotKeywordListTheMatchingGoodsInGridOrList() {
        GoodsListActivity home = home(AppHost.launch());
        tap(home.findViewById(R.id.tv_home_search_value));
        // Opens the search screen from the home search bar and runs the keyword there; "Mud Pump"
        // is expected to match 5 goods.
        GoodsListActivity results = search(follow(home, SearchActivity.class), "Mud Pump");
        goods(results, 5);
        assertTrue(texts(results).containsAll(Arrays.asList("Mud Pump", "Cylinder liner F-1600", "Triplex mud pump F-1000")));
        assertFalse(texts(results).contains("PDC drill bit"));
        // After scrolling to position 5, the first visible position must survive the switch
        // between grid and list. GridLayoutManager extends LinearLayoutManager, so the same cast
        // reads the position in either layout.
        list(results).scrollToPosition(5);
        shadowOf(Looper.getMainLooper()).idle();
        int first = ((LinearLayoutManager) list(results).getLayoutManager()).findFirstVisibleItemPosition();
        tap(results.findViewById(R.id.img_switch));
        assertFalse(list(results).getLayoutManager() instanceof GridLayoutManager);
        assertEquals(first, ((LinearLayoutManager) list(results).getLayoutManager()).findFirstVisibleItemPosition());

        // This tap is on the home screen, not the results. tv_goods_one opens its own list of 4
        // goods.
        tap(home.findViewById(R.id.tv_goods_one));
        goods(follow(home, GoodsListActivity.class), 4);
    }

    @Test
    public void categoriesLeadThroughThreeLevelsToTheirGoods() {
        ((ObjectNode) server.store.list("categories").at("/0/children/1/children/0")).put("name", "12 1/4in Drill Bits");
        ((ObjectNode) server.store.list("categories").at("/0/children/1/children/1")).put("name", "8 1/2in Stabilizers");
        MainActivity main = AppHost.launch();
        tap(main.getTabHost().getTabWidget().getChildTabViewAt(1));
        // Tab 1 is the category browser, which runs as the current child activity of the main
        // screen.
        CategoryActivity categories = (CategoryActivity) main.getLocalActivityManager().getCurrentActivity();
        choose(categories, R.id.lv_category, 0);
        choose(categories, R.id.lv_category_one, 0);
        ListView third = shown(categories, R.id.lv_category_two);
        List<String> texts = texts(categories);
        // The third level lists each entry under a one-letter heading, as the expected texts after
        // "Drilling Equipment" show.
        assertEquals(Arrays.asList("Drilling Equipment", "Mud Pumps", "C", "Complete Mud Pumps", "M", "Mud Pump Parts"),
                texts.subList(texts.indexOf("Drilling Equipment"), texts.size()));
        View bar = categories.findViewById(R.id.sidrbar);
        // A down touch part way down the side bar moves the third list's selection to row 1.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 12.5f / 27, 0));
        assertEquals(1, third.getSelectedItemPosition());

        choose(categories, R.id.lv_category_two, 1);
        GoodsListActivity goods = follow(categories, GoodsListActivity.class);
        goods(goods, 3);
        assertTrue(texts(goods).containsAll(Arrays.asList("Cylinder liner F-1600", "Piston assembly", "Valve seat 7#")));
        // Tapping the second-level title brings back the ll_two panel after the goods list was
        // opened.
        tap(categories.findViewById(R.id.tv_second_title));
        assertEquals(View.VISIBLE, categories.findViewById(R.id.ll_two).getVisibility());
        choose(categories, R.id.lv_category_one, 1);
        AppHost.waitFor("the tools", () -> texts(categories).contains("#"));
        List<String> tools = texts(categories);
        // Both renamed entries start with a digit and share the "#" heading. "12 1/4in" sorts
        // before "8 1/2in" because '1' precedes '8' as a character.
        assertEquals(Arrays.asList("#", "12 1/4in Drill Bits", "8 1/2in Stabilizers"), tools.subList(tools.indexOf("#"), tools.indexOf("#") + 3));
    }

    @Test
    public void goodsDetailsShowImagesDetailsAndACheckableSpecTable() {
        ((ObjectNode) server.store.list("goods").get(0)).put("brand", "KANGSHIELD, Inc.");
        GoodsListActivity home = home(AppHost.launch());
        // Child 0 is the header row, so child 1 is the first goods.
        tap(list(home).getChildAt(1));
        GoodsInfoActivity info = follow(home, GoodsInfoActivity.class);
        ListView table = info.findViewById(R.id.lv_specifications);
        // The spec table holds 4 rows, and the name text fills separately, so both are awaited.
        AppHost.waitFor("the details", () -> table.getCount() == 4 && text(info, R.id.tv_name_txt).length() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(info).containsAll(Arrays.asList("Cylinder liner F-1600", "KANGSHIELD, Inc.", "API Spec 7K", "12 months",
                "SKU000101", "Bore:6.5in", "SKU000102")));
        assertEquals("20", text(info, R.id.tv_min_number_txt));
        assertEquals("30", text(info, R.id.tv_shipment_cycle_txt));
        assertEquals("", text(info, R.id.tv_goods_introduction));
        assertEquals(1, ((ViewPager) ((ViewGroup) info.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());

        // Clicking the spec row expands its details panel.
        table.performItemClick(table.getChildAt(1), 1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, table.getChildAt(1).findViewById(R.id.ll_details_show).getVisibility());
        GoodsSpecification spec = (GoodsSpecification) table.getItemAtPosition(1);
        // The plus button checks the row and raises its count to 2.
        tap(table.getChildAt(1).findViewById(R.id.btn_add));
        assertTrue(spec.isCheck());
        assertEquals("2", spec.getCount());
        tap(table.getChildAt(1).findViewById(R.id.shopcar_item_check));
        assertFalse(spec.isCheck());
        ((TextView) table.getChildAt(1).findViewById(R.id.ed_edit_count)).setText("");
        tap(table.getChildAt(1).findViewById(R.id.btn_add));
        assertTrue(spec.isCheck());
        tap(table.getChildAt(1).findViewById(R.id.btn_sub));
        // After two minus taps the row is unchecked and the count reads 1; ticking the box then
        // checks it again.
        tap(table.getChildAt(1).findViewById(R.id.btn_sub));
        assertFalse(spec.isCheck());
        assertEquals("1", spec.getCount());
        tap(table.getChildAt(1).findViewById(R.id.shopcar_item_check));
        assertTrue(spec.isCheck());
    }

    /** Goods details with the RFQ cart: a second page of specs adds to the table, and checked rows of both pages go to the cart. */
    @Test
    public void specPagesAddUpAndCheckedRowsOfEachGoToTheCart() {
        ArrayNode skus = (ArrayNode) server.store.list("goods").get(0).get("skus");
        // Adds 248 more SKUs, numbered 3 to 250, to the first goods, so its specs span more than
        // one page.
        for (int i = 3; i <= 250; i++) {
            skus.addObject().put("sku", "SKU9" + i).put("model", i + "in").putObject("spec").put("Bore", i + "in");
        }
        shadowOf(logIn("buyer@example.com", "buyer123")).getNextStartedActivity();
        GoodsInfoActivity info = open(GoodsInfoActivity.class, new Intent().putExtra("ID", "SPU0001"));
        ListView table = info.findViewById(R.id.lv_specifications);
        // The table reaches 102 rows on the first page and 202 after the second.
        AppHost.waitFor("the first page", () -> table.getCount() == 102);
        shadowOf(Looper.getMainLooper()).idle();
        tap(table.getChildAt(1).findViewById(R.id.btn_add));
        // Selecting a row far down makes the table fetch the next page.
        table.setSelection(82);
        shadowOf(Looper.getMainLooper()).idle();
        AppHost.waitFor("the second page", () -> table.getCount() == 202);
        table.setSelection(150);
        shadowOf(Looper.getMainLooper()).idle();
        // With row 150 selected at the top, child 0 is that row, whose SKU the cart check below
        // expects as SKU9150.
        tap(table.getChildAt(0).findViewById(R.id.btn_add));
        tap(info.findViewById(R.id.btn_collection_inquiry_bottom));
        // One row was checked on each page, so the cart must end with exactly two entries.
        AppHost.waitFor("the cart", () -> server.store.list("carts").size() == 2);
        assertTrue(server.store.list("carts").findValuesAsText("sku").containsAll(Arrays.asList("SKU000101", "SKU9150")));
    }

    /** An empty page ends paging (home keeps pull-down, a search stops); no goods show the empty view. */
    @Test
    public void pagingEndsAtAnEmptyPageAndNoGoodsShowTheEmptyView() {
        GoodsListActivity home = home(AppHost.launch());
        pull(home, true);
        goods(home, 12);
        pull(home, true);
        // An empty next page leaves home with pull-down only, and the count stays at 12.
        AppHost.waitFor("the empty page", () -> pullView(home).getMode() == Mode.PULL_FROM_START);
        goods(home, 12);

        GoodsListActivity results = search(open(SearchActivity.class), "mud pump");
        goods(results, 5);
        // A search with results can only pull up to page on; after its empty page, paging is
        // disabled.
        assertEquals(Mode.PULL_FROM_END, pullView(results).getMode());
        pull(results, true);
        AppHost.waitFor("the empty page", () -> pullView(results).getMode() == Mode.DISABLED);
        goods(results, 5);

        GoodsListActivity none = search(open(SearchActivity.class), "no such goods");
        assertEquals(none.getString(R.string.empty_tip_search), emptyView(none));
        // With no results the empty view shows empty_tip_search and the list itself is hidden.
        assertEquals(View.GONE, pullView(none).getVisibility());
        server.store.list("goods").removeAll();
        // With every goods removed from the store, a fresh home launch shows the no_text empty
        // view.
        assertEquals(home.getString(R.string.no_text), emptyView(home(AppHost.launch())));
    }

    /** The home tab once its first page is in. */
    private static GoodsListActivity home(MainActivity main) {
        GoodsListActivity home = (GoodsListActivity) main.getLocalActivityManager().getCurrentActivity();
        AppHost.waitFor("the first page", () -> list(home).getAdapter() != null);
        return home;
    }

    private static GoodsListActivity search(SearchActivity search, String keyword) {
        type(search, R.id.et_search_keyword, keyword);
        tap(search.findViewById(R.id.tv_search_go));
        return follow(search, GoodsListActivity.class);
    }

    private static PullToRefreshRecyclerView pullView(GoodsListActivity goods) {
        return goods.findViewById(R.id.recycler_goods);
    }

    private static RecyclerView list(GoodsListActivity goods) {
        return pullView(goods).getRefreshableView();
    }

    /** Waits until the list shows that many goods (below its one header). */
    private static void goods(GoodsListActivity goods, int count) {
        // The adapter counts one header row above the goods, so 10 goods make an item count of 11.
        AppHost.waitFor(count + " goods", () -> list(goods).getAdapter() != null && list(goods).getAdapter().getItemCount() == count + 1);
    }

    private static String emptyView(GoodsListActivity goods) {
        View empty = goods.findViewById(R.id.layout_empty);
        AppHost.waitFor("the empty view", () -> empty.getVisibility() == View.VISIBLE);
        return ((TextView) empty.findViewById(R.id.tv_my_empty_view)).getText().toString();
    }

    private static ListView shown(Activity activity, int id) {
        ListView list = activity.findViewById(id);
        // Each category level used here holds exactly two entries. Idling lays out the rows so
        // that choose() can click a child view.
        AppHost.waitFor("the list", () -> list.getAdapter() != null && list.getCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static void choose(Activity activity, int id, int position) {
        ListView list = shown(activity, id);
        // The position is also passed as the row id.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    private static List<String> texts(Activity activity) {
        return AppHost.texts(activity.getWindow().getDecorView());
    }

    /** Scrolls the list to its end (up) or start and drags it further, as a finger pulls. */
    private static void pull(GoodsListActivity goods, boolean up) {
        PullToRefreshRecyclerView pull = pullView(goods);
        // Pulling up first shows the last item, pulling down the first, so the drag starts at the
        // list's edge.
        list(goods).scrollToPosition(up ? list(goods).getAdapter().getItemCount() - 1 : 0);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        float x = pull.getWidth() / 2f;
        float y = pull.getHeight() / 2f;
        // Sends 12 events 10 ms apart: DOWN at i 0, MOVE for 1 to 10 and UP at 11. The offset
        // grows by 60 px a step and stops at 600 px, so the UP lands where the last MOVE did.
        // Pulling up moves the finger toward smaller y.
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, x, y + (up ? -60 : 60) * Math.min(i, 10), 0));
        }
        // A second of looper time lets the refresh run and its page arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
