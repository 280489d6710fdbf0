package com.elvirio.eruiMall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elvirio.base.util.BaseSystem;
import com.elvirio.base.util.SystemPreferences;
import com.elvirio.eruiMall.activity.MyActivity;
import com.elvirio.eruiMall.activity.PreviewSubmitInquiryActivity;
import com.elvirio.eruiMall.activity.SupplyDemandActivity;
import com.elvirio.standin.host.AppHost;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My inquiries as a buyer and as a sales agent, one inquiry, the quotation downloads. */
public class MyInquiriesTest extends JobTest {

    @Test
    public void buyerSeesOwnInquiriesNewestFirstFromMyTab() {
        // Seeds 301 (owner 1001, Jan 5), 302 (owner 1002) and 303 (owner 1001, Jan 6, inquiry_type
        // 1). The buyer's list is 303 then 301: 302 is left out and the type-1 inquiry still
        // shows.
        inquiry("1001", "2030-01-05");
        inquiry("1002", "2030-01-07");
        inquiry("1001", "2030-01-06").put("inquiry_type", "1");
        SupplyDemandActivity list = myInquiries("buyer@example.com", "buyer123");
        assertEquals(Arrays.asList("INQ-303", "INQ-301"), shown(list, 2));
        // The first row's texts in layout order, ending with its "View" button.
        assertEquals(Arrays.asList("INQ-303", "No quotes received", "Trade terms", "FOB", "Deadline", "2030-02-01", "Quantity", "4",
                "Status", "NOT_QUOTED", "post", "2030-01-06", "View"), AppHost.texts(rowViews(list).get(0)));
    }

    /** The status tabs, as the seller's side quotes: no quotes, quoting (only under all), quotation finished. */
    @Test
    public void statusTabsFilterByTheStoredQuoteStatus() {
        // Pops the screen the log-in started so the list can be opened directly, without going
        // through the My tab.
        shadowOf(logIn("buyer@example.com", "buyer123")).getNextStartedActivity();
        SupplyDemandActivity empty = open(SupplyDemandActivity.class);
        // Before any inquiry is seeded the list shows its empty text.
        AppHost.waitFor("the empty view", () -> AppHost.texts(empty.getWindow().getDecorView()).contains("No data"));
        // 301 is fully not quoted, 302 is QUOTING in both fields, and 303 has only status QUOTING.
        // Newest first, the rows are 303, 302, 301.
        String first = inquiry("1001", "2030-01-05").get("id").asText();
        inquiry("1001", "2030-01-06").put("status", "QUOTING").put("quote_status", "QUOTING");
        inquiry("1001", "2030-01-07").put("status", "QUOTING");
        SupplyDemandActivity list = open(SupplyDemandActivity.class);
        shown(list, 3);
        // Only 302's download shows, so quote_status QUOTING shows it and status alone does not.
        assertEquals(Arrays.asList(View.GONE, View.VISIBLE, View.GONE), downloads(list));
        // The no-quotes tab keeps every row whose quote_status is NOT_QUOTED, whatever its status.
        assertEquals(Arrays.asList("INQ-303", "INQ-301"), numbers(list, R.id.tv_listview2));
        assertEquals(Arrays.asList(), numbers(list, R.id.tv_listview3));

        // Quoting 301 moves it from the no-quotes tab to the finished tab.
        server.store.quote(first, "120.50");
        // A fresh screen fetches the list again after the store changed.
        list = open(SupplyDemandActivity.class);
        shown(list, 3);
        assertEquals(Arrays.asList("INQ-303"), numbers(list, R.id.tv_listview2));
        assertEquals(Arrays.asList("INQ-301"), numbers(list, R.id.tv_listview3));
        // Reads the finished tab's rows, since numbers() left that tab selected.
        assertEquals(Arrays.asList(View.VISIBLE), downloads(list));
    }

    /** The agent's list and its paging: the agent's own and handled inquiries (no drafts), 20 a page, the next on each pull-up. */
    @Test
    public void agentSeesHandledInquiriesPagedByTwentyOnPullUp() {
        // Ids 301 to 325 belong to owner 1002, dated Jan 1 to Jan 25.
        for (int day = 1; day <= 25; day++) {
            inquiry("1002", String.format("2030-01-%02d", day));
        }
        // 326 is a draft and 327 is a 1001 inquiry without an agent; neither is listed. Only 328,
        // with agent_id E2001, joins. That gives 25 + 1 = 26 rows.
        inquiry("1002", "2030-03-01").put("status", "DRAFT").put("quote_status", "DRAFT");
        inquiry("1001", "2030-02-02");
        inquiry("1001", "2030-02-01").put("agent_id", "E2001");
        // Quoting 310 puts exactly one row on the finished tab.
        server.store.quote("310", "99");
        SupplyDemandActivity list = myInquiries("agent@example.com", "agent123");
        // 328 (Feb 1) is the newest listed, since 326 and 327 are dropped.
        assertEquals("INQ-328", shown(list, 20).get(0));
        pullUp(list);
        // The second page brings the remaining 6 rows, the oldest, 301, last at index 25.
        assertEquals("INQ-301", shown(list, 26).get(25));
        pullUp(list);
        // A third pull adds nothing and does not replace the rows with the empty text.
        shown(list, 26);
        assertFalse(AppHost.texts(list.getWindow().getDecorView()).contains("No data"));
        assertEquals(Arrays.asList("INQ-310"), numbers(list, R.id.tv_listview3));
        assertEquals(25, numbers(list, R.id.tv_listview2).size());
    }

    /** A pull-up on another tab loads the next page into all three lists, once; the empty last page ends the pull. */
    @Test
    public void agentPagesOnTheNoQuotesTabWithoutRepeats() {
        for (int day = 1; day <= 25; day++) {
            inquiry("1002", String.format("2030-01-%02d", day));
        }
        // 326 is the newest row and has only status QUOTING, so its download stays hidden.
        inquiry("1002", "2030-01-26").put("status", "QUOTING");
        SupplyDemandActivity list = myInquiries("agent@example.com", "agent123");
        shown(list, 20);
        assertEquals(View.GONE, (int) downloads(list).get(0));
        // Selects the no-quotes tab so the next pull-up happens there.
        numbers(list, R.id.tv_listview2);
        pullUp(list);
        shown(list, 26);
        tap(list.findViewById(R.id.tv_listview1));
        // Back on the all tab the same 26 rows show, with none loaded twice.
        shown(list, 26);
        pullUp(list);
        PullToRefreshListView pull = list.findViewById(R.id.default_lv1);
        // The last, empty page must end the refresh rather than leave the list spinning.
        AppHost.waitFor("the end of the pull", () -> !pull.isRefreshing());
        assertEquals(26, numbers(list, R.id.tv_listview2).size());
    }

    /** One inquiry read-only, the buyer's from its four reads, the agent's (with its customer) from sku_list. */
    @Test
    public void previewShowsOneInquiryReadOnly() {
        inquiry("1001", "2030-01-05");
        shadowOf(logIn("buyer@example.com", "buyer123")).getNextStartedActivity();
        preview(open(SupplyDemandActivity.class), "Cylinder liner F-1600", "KANGSHIELD", "drawing.pdf", "FOB", "Nigeria", "Lagos",
                "2030-02-01", "USD", "T/T", "Bimetal only", "Ana Buyer", "Pampa Drilling S.A.", "1155550101", "buyer@example.com");

        // 302 is the only inquiry on the agent's list. The agent's preview shows the customer code
        // and name and the quote notes.
        inquiry("1002", "2030-01-06").put("buyer_code", "CW02").put("buyer_name", "Caspian Wells LLP").put("quote_notes", "Urgent");
        preview(myInquiries("agent@example.com", "agent123"), "Cylinder liner F-1600", "CW02", "Caspian Wells LLP", "FOB", "Lagos",
                "Urgent", "Ana Buyer");
    }

    @Test
    public void buyerDownloadsTheQuotationOfAQuotedInquiry() throws Exception {
        // Quotes 301 at 120.50, so its line total is 4 × 120.50 = 482.00.
        server.store.quote(inquiry("1001", "2030-01-05").get("id").asText(), "120.50");
        shadowOf(logIn("buyer@example.com", "buyer123")).getNextStartedActivity();
        SupplyDemandActivity list = open(SupplyDemandActivity.class);
        shown(list, 1);
        // The buyer's download starts on the tap, with no choice dialog, and finishes with exactly
        // that toast text.
        tap(list.findViewById(R.id.tv_download));
        AppHost.waitFor("the download", () -> "下载完成".equals(toast()));
        assertTrue(downloaded("INQ-301-final.csv").startsWith("Final quotation,INQ-301\n"));
        assertTrue(downloaded("INQ-301-final.csv").contains("SKU000101,Cylinder liner F-1600,6.5in,KANGSHIELD,4,120.50,482.00\n"));
    }

    @Test
    public void agentDownloadsTheQuotationAndTheFinalQuotation() throws Exception {
        inquiry("1002", "2030-01-05");
        server.store.quote("301", "120.50");
        SupplyDemandActivity list = myInquiries("agent@example.com", "agent123");
        shown(list, 1);
        // The agent's download button opens a choice dialog, and each choice asks to confirm.
        choose(list, R.id.tv_download, "Business quotation");
        confirm("Download the business quotation?");
        AppHost.waitFor("the download", () -> "Download directory： ERuiMall/download".equals(toast()));
        assertTrue(downloaded("INQ-301.csv").startsWith("Quotation,INQ-301\n"));
        // Counts the toasts so far, so the second wait is met by any new toast, whatever its text.
        int toasts = ShadowToast.shownToastCount();

        choose(list, R.id.tv_download, "External quotation");
        confirm("Download the external quotation?");
        AppHost.waitFor("the download", () -> ShadowToast.shownToastCount() > toasts);
        assertTrue(downloaded("INQ-301-final.csv").endsWith("Total,,,,,,482.00\n"));
    }

    /** The home screen caches the buyer's agent, which inquiries are later sent with. */
    @Test
    public void homeCachesTheBuyersAgentId() {
        // The stored buyer record with buyer_id 1001 gets an agent. Launching the home screen
        // should put that agent in the preferences.
        server.store.user("buyer_id", "1001").put("agent_id", "E2001");
        shadowOf(logIn("buyer@example.com", "buyer123")).getNextStartedActivity();
        AppHost.launch();
        AppHost.waitFor("the agent id", () -> "E2001".equals(SystemPreferences.getString("eruiMallUser_Agent")));
    }

    /** An inquiry as the stand-in keeps a sent one: one item, one attachment, a contact. */
    private ObjectNode inquiry(String owner, String day) {
        // The first seeded inquiry gets 301, the next 302, and so on.
        String id = String.valueOf(301 + server.store.list("inquiries").size());
        // Every field starts at a default that tests override with put. Both numbers are "INQ-"
        // plus the id.
        ObjectNode inquiry = server.store.list("inquiries").addObject().put("id", id).put("serial_no", "INQ-" + id)
                .put("inquiry_no", "INQ-" + id).put("owner", owner).put("status", "NOT_QUOTED").put("quote_status", "NOT_QUOTED")
                .put("created_at", day + " 09:30:00").put("inquiry_type", "0").put("quantity", "4").put("trade_terms_bn", "FOB")
                .put("country_bn", "Nigeria").put("to_port", "Lagos").put("quote_deadline", "2030-02-01").put("cur_bn", "USD")
                .put("payment_mode", "T/T").put("adhoc_request", "Bimetal only");
        // One item of quantity 4, which the quotation CSVs total against.
        inquiry.putArray("items").addObject().put("sku", "SKU000101").put("name", "Cylinder liner F-1600").put("model", "6.5in")
                .put("brand", "KANGSHIELD").put("qty", "4");
        inquiry.putArray("attachments").addObject().put("attach_name", "drawing.pdf").put("attach_url", "upload/drawing.pdf");
        inquiry.putObject("contact").put("name", "Ana Buyer").put("company", "Pampa Drilling S.A.").put("country_bn", "Argentina")
                .put("phone", "1155550101").put("email", "buyer@example.com");
        return inquiry;
    }

    /** Logs in, launches and opens "My inquiry" from the My tab (after the seller check). */
    private static SupplyDemandActivity myInquiries(String email, String password) {
        // Opening the list goes through a seller check, so the list is started only after a reply.
        MyActivity my = myTab(email, password);
        tap(my.findViewById(R.id.tv_my_inquiry));
        AppHost.waitFor("the seller check", () -> shadowOf(my).peekNextStartedActivity() != null);
        return follow(my, SupplyDemandActivity.class);
    }

    private static ListView rows(SupplyDemandActivity list) {
        // Rows are read from the ListView inside the pull-to-refresh wrapper.
        return ((PullToRefreshListView) list.findViewById(R.id.default_lv1)).getRefreshableView();
    }

    /** The inquiry numbers of the rows, once the list holds that many. */
    private static List<String> shown(SupplyDemandActivity list, int count) {
        ListView rows = rows(list);
        // Header and footer views are not items, so they are left out of the count.
        AppHost.waitFor(count + " rows", () -> rows.getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == count);
        return numbers(list);
    }

    /** The inquiry numbers the tab lists. */
    private static List<String> numbers(SupplyDemandActivity list, int tab) {
        // The tab stays selected after this read.
        tap(list.findViewById(tab));
        return numbers(list);
    }

    private static List<String> numbers(SupplyDemandActivity list) {
        return rowViews(list).stream().map(row -> ((TextView) row.findViewById(R.id.my_inquiry_order_number)).getText().toString())
                .collect(Collectors.toList());
    }

    /** The row views of the list's items (those the list shows are laid out). */
    private static List<View> rowViews(SupplyDemandActivity list) {
        // Children of a ListView exist only for visible rows.
        List<View> views = new ArrayList<>();
        ListView rows = rows(list);
        // Gives pending work one pass, as tap and drag do, before the children are read.
        AppHost.waitFor("the layout", () -> true);
        // Runs over adapter positions between the header and footer views. getChildAt needs the
        // position relative to the first visible row.
        for (int i = rows.getHeaderViewsCount(); i < rows.getCount() - rows.getFooterViewsCount(); i++) {
            View shown = rows.getChildAt(i - rows.getFirstVisiblePosition());
            // A row off screen, or not yet shown, gets a fresh view built by the adapter with no
            // view to reuse.
            views.add(shown != null && shown.isShown() ? shown : rows.getAdapter().getView(i, null, rows));
        }
        return views;
    }

    private static List<Integer> downloads(SupplyDemandActivity list) {
        // Visibility of each row's download button on the current tab.
        return rowViews(list).stream().map(row -> row.findViewById(R.id.tv_download).getVisibility()).collect(Collectors.toList());
    }

    /** Scrolls to the end of the list and pulls it up from there, as a finger does. */
    private static void pullUp(SupplyDemandActivity list) {
        PullToRefreshListView pull = list.findViewById(R.id.default_lv1);
        ListView rows = pull.getRefreshableView();
        // Up to 20 upward flings, each from y 1000 to 0, until the last row is visible.
        for (int i = 0; i < 20 && rows.getLastVisiblePosition() < rows.getCount() - 1; i++) {
            drag(pull, 1000, 500, 0);
        }
        // A final short move and then a lift at 0, dragging the end of the list up to start the
        // pull-up refresh.
        drag(pull, 400, 340, 330, 0);
    }

    /** Taps "View" on the first row and waits until the preview shows the texts. */
    private static void preview(SupplyDemandActivity list, String... texts) {
        // Waits for at least the one row whose "View" is tapped.
        shown(list, 1);
        tap(list.findViewById(R.id.tv_see));
        PreviewSubmitInquiryActivity preview = follow(list, PreviewSubmitInquiryActivity.class);
        // Passes once every expected text appears anywhere in the preview, in any order.
        AppHost.waitFor("the inquiry", () -> AppHost.texts(preview.getWindow().getDecorView()).containsAll(Arrays.asList(texts)));
    }

    /** Answers yes to the download question the agent's choice brings up. */
    private static void confirm(String question) {
        // Waits for the latest dialog to show the question, then taps its right button.
        AppHost.waitFor(question, () -> AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(question));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_right));
    }

    private static String downloaded(String name) throws Exception {
        // Reads a file from the app's download directory as UTF-8 text.
        return new String(Files.readAllBytes(new File(BaseSystem.getDownloadFilePath(), name).toPath()), "UTF-8");
    }
}
