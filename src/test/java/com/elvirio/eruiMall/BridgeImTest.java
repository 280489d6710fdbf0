/*
 * Exercises the web page screen's script bridge and the IM and push wiring. Page tests log in,
 * open WebViewActivity with a bundle built by JumpUtil and fetch the "demand" JavaScript interface
 * from the shadow web view. They call its methods on a separate thread, as a page script would,
 * then check what the app starts or shows and the javascript: URLs it loads back into the page.
 * Results of the screens the app opens are replayed by hand through back and answer. IM tests
 * reset RongIM.Server and IMManager's static instance and log in so the client connects as the
 * buyer. They then deliver messages or connection states and watch the main screen.
 */
package com.elvirio.eruiMall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elvirio.base.util.BaseUtil;
import com.elvirio.eruiMall.activity.*;
import com.elvirio.eruiMall.notice.AppNotificationReceiver;
import com.elvirio.eruiMall.util.IMManager;
import com.elvirio.eruiMall.util.JumpUtil;
import com.elvirio.eruiMall.util.MyUtils;
import com.elvirio.standin.host.AppHost;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The web pages' bridge, called as the page's script calls it; the IM background jobs. */
public class BridgeImTest extends JobTest {
    /**
     * The group conversation id used in the IM tests; its title is expected to come back as "Drill
     * Pipe Buyers".
     */
    private static final String GROUP = "eruiMall_release_1_0_3001";
    /**
     * The IM id of the customer service account, whose conversation title and message text the app
     * rewrites.
     */
    private static final String SERVICE = BaseUtil.getImId("admin01");

    @Test
    public void pageChoosesACustomerAfterDeletingOne() throws Exception {
        WebViewFragment page = page("partner", 0, false);
        SelectClientActivity select = customers(page);
        // The row shows a location as area, then country.
        assertEquals("Neuquen,Argentina", text(row(select, 0), R.id.tv_order_location));
        // The right title button puts the list into edit mode, which shows each row's delete
        // control.
        tap(right(select));
        tap(row(select, 0).findViewById(R.id.tv_client_delet));
        ListView list = select.findViewById(R.id.lv_client);
        AppHost.waitFor("the deletion", () -> list.getAdapter().getCount() == 1);
        // The list drops to one row while server.store still holds two "myCustomers" records, so
        // the list shows only part of the stored records.
        assertEquals(2, server.store.list("myCustomers").size());

        list.performItemClick(row(select, 0), 0, 0);
        back(page.getActivity(), select);
        // The chosen customer reaches the page as JSON in single quotes inside a setCustomer call,
        // with id 602 and its area in country, region order.
        assertEquals("javascript:setCustomer('{\"customerId\":602,\"customerName\":\"Niger Delta Rigs Ltd\","
                + "\"customerArea\":\"Nigeria,Rivers\"}')", shadowOf(page.mWebView).getLastLoadedUrl());
    }

    @Test
    public void customerIsAddedAndEdited() throws Exception {
        SelectClientActivity select = customers(page("partner", 0, false));
        tap(select.findViewById(R.id.bt_add_client));
        AddClientActivity add = follow(select, AddClientActivity.class);
        tap(right(add));
        assertEquals(add.getString(R.string.please_ed_client_name), toast());
        type(add, R.id.ed_clint_name, "Caspian Pipe Supply");
        tap(right(add));
        assertEquals(add.getString(R.string.please_ed_client_location), toast());
        // the country/area picker (once the countries came), taken as it opens: first country, second area
        AppHost.waitFor("the picker", () -> {
            tap(add.findViewById(R.id.select_customer_country));
            return ShadowDialog.getLatestDialog() != null;
        });
        // OK on the picker's defaults picks the first country and its second area.
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK"));
        // The field shows "Mendoza,Argentina" (area first), while the saved customerArea below
        // reads "Argentina,Mendoza".
        assertEquals("Mendoza,Argentina", text(add, R.id.ed_clint_location));
        tap(right(add));
        AppHost.waitFor("the save", add::isFinishing);
        back(select, add);
        // The app does not deliver the closed screen's result here, so back replays it before the
        // list is expected to show a third row.
        AppHost.waitFor("the new customer", () -> ((ListView) select.findViewById(R.id.lv_client)).getCount() == 3);

        tap(right(select));
        tap(row(select, 2).findViewById(R.id.tv_client_edit));
        AddClientActivity edit = follow(select, AddClientActivity.class);
        type(edit, R.id.ed_clint_name, "Caspian Pipe & Valve");
        tap(right(edit));
        AppHost.waitFor("the save", edit::isFinishing);
        back(select, edit);
        assertEquals("Caspian Pipe & Valve", text(row(select, 2), R.id.tv_customer_infor));
        // Index 3 is the fourth stored record: the two shown earlier, one more already in the
        // store, and the one just added.
        JsonNode saved = server.store.list("myCustomers").get(3);
        assertEquals("Caspian Pipe & Valve in Argentina,Mendoza",
                saved.get("customerName").asText() + " in " + saved.get("customerArea").asText());
    }

    @Test
    public void pageOpensImagesPdfAndOfficeFiles() throws Exception {
        WebViewFragment page = page("partner", 0, false);
        Activity web = page.getActivity();
        String files = server.url() + "/files/";
        // The URLs come comma-separated; index 1 selects b.png, which is opened as an ACTION_VIEW
        // intent.
        fromPage(() -> bridge(page).showBigImage(files + "a.jpg," + files + "b.png", 1));
        Intent image = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " " + files + "b.png", image.getAction() + " " + image.getDataString());
        // An upper-case ".JPG" is still treated as an image.
        fromPage(() -> bridge(page).openFile("Photo", files + "c.JPG"));
        assertEquals(files + "c.JPG", shadowOf(web).getNextStartedActivity().getDataString());

        fromPage(() -> bridge(page).openFile("Spec sheet", files + "spec-sheet.pdf"));
        // getActivityInfo throws for an activity missing from the manifest, so this checks that
        // the PDF screen is declared.
        assertNotNull(web.getPackageManager().getActivityInfo(shadowOf(web).peekNextStartedActivity().getComponent(), 0));
        PDFViewActivitry pdf = follow(web, PDFViewActivitry.class);
        AppHost.waitFor("the document", () -> AppHost.texts(pdf.getWindow().getDecorView())
                .containsAll(Arrays.asList("Spec sheet", "PDF document, 2 pages")));
        // a host that cannot be reached
        fromPage(() -> bridge(page).openFile("Gone", "http://127.0.0.1:1/gone.pdf"));
        follow(web, PDFViewActivitry.class);
        // A failed load is reported as "Error:" followed by the error_load_pdf text.
        AppHost.waitFor("the failure", () -> ("Error:" + pdf.getString(R.string.error_load_pdf)).equals(toast()));

        fromPage(() -> bridge(page).openFile("Price list", files + "price%20list.xlsx"));
        WebViewActivity office = follow(web, WebViewActivity.class);
        // Office files go to an online viewer page with the file URL form-encoded, so the existing
        // %20 becomes %2520.
        assertEquals("https://view.officeapps.live.com/op/view.aspx?src=" + URLEncoder.encode(files + "price%20list.xlsx", "UTF-8"),
                ((WebViewFragment) office.getSupportFragmentManager().findFragmentById(R.id.fl_layout)).mWebView.getUrl());
        fromPage(() -> bridge(page).openFile("Nothing", ""));
        // An empty URL starts nothing.
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void pagePhotoIsCompressedAndUploaded() throws Exception {
        WebViewFragment page = page("partner", 0, false);
        WebViewActivity web = (WebViewActivity) page.getActivity();
        fromPage(() -> bridge(page).onSelectImage("avatar"));
        // the camera, once the user has granted its permissions
        pickOption(0);
        // Choosing the camera first starts the system permission request.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(web).getNextStartedActivity().getAction());
        String[] asked = shadowOf(web).getLastRequestedPermission().requestedPermissions;
        shadowOf(web.getApplication()).grantPermissions(asked);
        // An int array of zeros is all PERMISSION_GRANTED, which is what the activity reads.
        web.onRequestPermissionsResult(shadowOf(web).getLastRequestedPermission().requestCode, asked, new int[asked.length]);
        Intent camera = shadowOf(web).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera's output is written to the fragment's tempFile before the camera result is
        // sent; the app then starts a crop.
        copyPicture(page.tempFile);
        Intent crop = answer(web, camera, null);
        // The crop's result is a file at its EXTRA_OUTPUT path, written before the crop is
        // answered.
        copyPicture(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        answer(web, crop, null);
        AppHost.waitFor("the picture on the page", () -> {
            // Each check advances the main looper by 500 ms, as the compression and upload finish
            // on delayed work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(page.mWebView).getLastLoadedUrl().startsWith("javascript:setImage(");
        });
        JsonNode upload = server.store.list("uploads").get(0);
        assertEquals("avatar", upload.get("mate").asText());
        assertEquals("javascript:setImage('" + upload.get("url").asText() + "')", shadowOf(page.mWebView).getLastLoadedUrl());
        try (InputStream in = new URL(upload.get("url").asText()).openStream()) {
            // 0xFFD8 is the JPEG start-of-image marker, so the PNG has been re-encoded before
            // upload.
            assertEquals(0xFFD8, in.read() << 8 | in.read()); // a JPEG, made from the PNG taken
        }

        // from the album, cropped into nothing
        fromPage(() -> bridge(page).onSelectImage("logo"));
        pickOption(1);
        File chosen = new File(web.getCacheDir(), "chosen.png");
        copyPicture(chosen);
        // The album result starts the crop, which is answered without writing its output, so
        // compression has nothing to read.
        answer(web, answer(web, shadowOf(web).getNextStartedActivity(), new Intent().setData(Uri.fromFile(chosen))), null);
        AppHost.waitFor("the failure", () -> web.getString(R.string.fail_compress_img).equals(toast()));
        // The failed second picture adds no upload.
        assertEquals(1, server.store.list("uploads").size());
    }

    @Test
    public void demandPagesSaveCloseWithAReasonConfirmBackAndDelete() throws Exception {
        WebViewFragment page = page("partner", 0, false);
        WebViewActivity web = (WebViewActivity) page.getActivity();
        // the partner page leads on to the page that sends a demand, which asks before it is left
        goTo(page, server.url() + "/sendDeinfor.html?lang=en&terminalType=1&id=0&type=2");
        web.onBackPressed();
        // On the send-demand page, back asks for confirmation first.
        assertEquals(web.getString(R.string.confirm_back), text(dialog(), R.id.base_dialog_message));
        tap(dialog().findViewById(R.id.base_dialog_right));
        assertFalse(web.isFinishing());
        // Confirming steps the web view back once instead of closing the screen.
        assertEquals(1, shadowOf(page.mWebView).getGoBackInvocations());

        tap(right(web));
        // On this page the right title button asks the page to save.
        assertEquals("javascript:save()", shadowOf(page.mWebView).getLastLoadedUrl());
        fromPage(() -> bridge(page).showReasonDialog());
        View reason = dialog();
        tap(reason.findViewById(R.id.base_dialog_right));
        // An empty reason is refused with a toast and the dialog stays open.
        assertEquals(web.getString(R.string.lay_please_enter_the_reason), toast());
        ((TextView) reason.findViewById(R.id.ed_reason)).setText("Found it elsewhere");
        tap(reason.findViewById(R.id.base_dialog_right));
        // The reason text is passed into confirmClose in single quotes.
        assertEquals("javascript:confirmClose('Found it elsewhere')", shadowOf(page.mWebView).getLastLoadedUrl());

        // a demand of the user's opened for editing: "more", delete, confirm
        WebViewFragment demand = web("needValidation", 77, true);
        WebViewActivity edit = (WebViewActivity) demand.getActivity();
        // Going to the page's own URL fires onPageFinished, after which the title button offers
        // "more".
        goTo(demand, demand.mWebView.getUrl());
        tap(right(edit));
        // Option 1 of the "more" list is delete, which asks for confirmation.
        pickOption(1);
        assertEquals(web.getString(R.string.confirm_delete), text(dialog(), R.id.base_dialog_message));
        tap(dialog().findViewById(R.id.base_dialog_right));
        AppHost.waitFor("the deletion", edit::isFinishing);
        // The edit screen finishes with RESULT_OK so that the screen that opened it can react.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        JsonNode deleted = server.store.list("verifications").get(0);
        // type is appended as a node and not as text, so this also checks that it is stored as a
        // number and prints unquoted.
        assertEquals("77 2 deleted", deleted.get("id").asText() + " " + deleted.get("type") + " " + deleted.get("state").asText());
    }

    @Test
    public void unreadImMessagesShowOnTheMainScreen() throws Exception {
        TextView badge = connected().findViewById(R.id.tv_im_count);
        // No unread messages means the badge is hidden.
        assertFalse(badge.isShown());
        TextMessage text = new TextMessage("@Ana(Sales) Your quote is ready");
        RongIM.Server.deliverMessage(new Message(ConversationType.PRIVATE, SERVICE, SERVICE, text));
        RongIM.Server.deliverMessage(new Message(ConversationType.GROUP, GROUP, SERVICE, new TextMessage("Hi")));
        // One private message from the service and one group message give a count of 2.
        AppHost.waitFor("the badge", () -> "2".equals(badge.getText().toString()));
        assertTrue(badge.isShown());
        // the customer service's messages lose their mention
        assertEquals("Your quote is ready", text.getContent());
        // Clearing both conversations brings the count to zero and hides the badge.
        RongIM.getInstance().clearUnreadCount(ConversationType.PRIVATE, SERVICE);
        RongIM.getInstance().clearUnreadCount(ConversationType.GROUP, GROUP);
        AppHost.waitFor("no badge", () -> !badge.isShown());
    }

    @Test
    public void imNamesComeFromTheServer() throws Exception {
        connected();
        String agent = BaseUtil.getImId("agent@example.com");
        String stranger = BaseUtil.getImId("nobody@example.com");
        for (String from : new String[] {agent, SERVICE, stranger}) {
            RongIM.Server.deliverMessage(new Message(ConversationType.PRIVATE, from, from, new TextMessage("Hi")));
        }
        RongIM.Server.deliverMessage(new Message(ConversationType.GROUP, GROUP, agent, new TextMessage("Hi")));
        // The titles must match in delivery order: the agent's name from the server, a fixed label
        // for the service, the raw id for an unknown email, and the group's name.
        List<String> expected = Arrays.asList("Li Agent", "Customer service", stranger, "Drill Pipe Buyers");
        AppHost.waitFor("the names", () -> {
            List<String> titles = new ArrayList<>();
            for (UIConversation conversation : RongIM.getInstance().getUIConversations()) {
                titles.add(conversation.getUIConversationTitle());
            }
            return titles.equals(expected);
        });
    }

    @Test
    public void kickedOfflineLogsOut() throws Exception {
        connected();
        // reportConnectionStatus runs the listener on its own thread, which is joined below.
        Thread status = RongIM.Server.reportConnectionStatus(ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        Context app = RuntimeEnvironment.getApplication();
        AppHost.waitFor("the notice", () -> app.getString(R.string.tip_other_login).equals(toast()));
        AppHost.waitFor("the log-in screen", () -> {
            // The log-in screen is started from the application context, so the application's
            // shadow is checked, not an activity's.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(LoginActivity.class.getName());
        });
        assertFalse(MyUtils.isLogin());
        // the IM service's thread is handed back
        status.join(5000);
        // The listener must return within five seconds and not block the IM thread.
        assertFalse(status.isAlive());
    }

    @Test
    public void pushIsLoggedAndLeftToTheSdk() {
        Context app = RuntimeEnvironment.getApplication();
        Intent push = new Intent(PushMessageReceiver.ACTION_ARRIVED).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, new PushNotificationMessage("t1", "New quote"));
        assertEquals(AppNotificationReceiver.class.getName(),
                app.getPackageManager().queryBroadcastReceivers(push, 0).get(0).activityInfo.name);
        app.sendBroadcast(push);
        AppHost.waitFor("the push", () -> ShadowLog.getLogs().toString().contains("onNotificationMessageArrived"));
        // A click on a notification returns false.
        assertFalse(new AppNotificationReceiver().onNotificationMessageClicked(app, new PushNotificationMessage("t1", "")));
    }

    /** Logs in on the log-in screen, which connects to the IM service, and starts the main screen. */
    private static MainActivity connected() throws Exception {
        // Clears the IM server's earlier state, such as messages and unread counts.
        RongIM.Server.reset();
        // the tests share one process: IMManager would keep the application of the first, not this one's
        Field instance = IMManager.class.getDeclaredField("imManagerInstance");
        instance.setAccessible(true);
        // Clearing the static singleton makes init build a new IMManager for this test's
        // application.
        instance.set(null, null);
        IMManager.init(RuntimeEnvironment.getApplication());
        Activity login = logIn("buyer@example.com", "buyer123");
        // Consumes the main screen start made by the log-in, so that later checks of started
        // activities see only their own.
        shadowOf(login).getNextStartedActivity();
        // The connected IM user id is derived from buyer id 1001.
        assertEquals("im-1001", RongIM.getInstance().getCurrentUserId());
        return AppHost.launch();
    }

    /** Logs in as the buyer and opens the web page screen on path of the web host. */
    private static WebViewFragment page(String path, long id, boolean edit) {
        // The main screen start is consumed so that the page tests' started-activity checks see
        // only what the page opens.
        shadowOf(logIn("buyer@example.com", "buyer123")).getNextStartedActivity();
        return web(path, id, edit);
    }

    private static WebViewFragment web(String path, long id, boolean edit) {
        // The bundle comes from the same JumpUtil call the app uses, and the page fragment is read
        // from R.id.fl_layout.
        Intent intent = new Intent().putExtras(JumpUtil.generateWebViewBundle(path, id, null, 0, edit, null));
        return (WebViewFragment) open(WebViewActivity.class, intent).getSupportFragmentManager().findFragmentById(R.id.fl_layout);
    }

    /** The web view goes to url (by the page's own link) and has loaded it. */
    private static void goTo(WebViewFragment page, String url) {
        // Both URLs go into the shadow history so that the web view can go back, which the
        // back-press test counts.
        shadowOf(page.mWebView).pushEntryToHistory(page.mWebView.getUrl());
        shadowOf(page.mWebView).pushEntryToHistory(url);
        page.mWebView.loadUrl(url);
        // onPageFinished is called by hand so that the web view client's per-page setup runs for
        // url.
        shadowOf(page.mWebView).getWebViewClient().onPageFinished(page.mWebView, url);
    }

    /** Calls the page's bridge as its script does: on the web view's own thread. */
    private static void fromPage(Runnable call) throws InterruptedException {
        // Joining first ensures the bridge call has returned before the test checks for its
        // effects.
        Thread thread = new Thread(call, "JavaBridge");
        thread.start();
        thread.join();
        AppHost.waitFor("the bridge", () -> true);
    }

    private static WebViewFragment.DemandInterface bridge(WebViewFragment page) {
        // "demand" is the name under which the page's script reaches the bridge.
        return (WebViewFragment.DemandInterface) shadowOf(page.mWebView).getJavascriptInterface("demand");
    }

    /** The page asks for a customer: the customer list, once loaded. */
    private static SelectClientActivity customers(WebViewFragment page) throws InterruptedException {
        fromPage(() -> bridge(page).onSelectCustomer());
        SelectClientActivity select = follow(page.getActivity(), SelectClientActivity.class);
        // Waiting for row 1 means at least two customers have loaded.
        row(select, 1);
        return select;
    }

    /** Hands the result of the screen from (now closed) back to the one that opened it, as Android would. */
    private static void back(Activity to, Activity from) {
        // The closed screen's own intent serves as the request the opener receives the result for.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        AppHost.waitFor("the result", () -> true);
    }

    private static View row(Activity activity, int i) {
        ListView list = activity.findViewById(R.id.lv_client);
        // getChildAt only sees rows that have been laid out, so this waits until row i exists.
        AppHost.waitFor("row " + i, () -> list.getChildCount() > i);
        return list.getChildAt(i);
    }

    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static String text(Object root, int id) {
        // Accepts either an Activity, searched from its decor view, or a View.
        View view = root instanceof Activity ? ((Activity) root).getWindow().getDecorView() : (View) root;
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static View withText(View root, String text) {
        View found = root instanceof TextView && text.equals(((TextView) root).getText().toString()) ? root : null;
        // A depth-first search that stops at the first match in child order; null if no TextView
        // has exactly that text.
        for (int i = 0; found == null && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found = withText(((ViewGroup) root).getChildAt(i), text);
        }
        return found;
    }

    /** Taps the option of the choice dialog shown last. */
    private static void pickOption(int i) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ListView) dialog.findViewById(R.id.base_select_list)).performItemClick(null, i, i);
        AppHost.waitFor("the choice", () -> !dialog.isShowing());
    }

    /** Plays the system screen that request opened: OK with data; returns what the app opens next. */
    private static Intent answer(Activity activity, Intent request, Intent data) {
        // The result code is RESULT_OK; data may be null, as for the camera and crop.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
        AppHost.waitFor("the answer", () -> true);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Writes a picture (a PNG of the stand-in's goods) to file. */
    private static void copyPicture(File file) throws Exception {
        // The crop output may be in a directory that does not exist yet; REPLACE_EXISTING
        // overwrites a picture from an earlier step.
        file.getParentFile().mkdirs();
        try (InputStream in = AppHost.class.getResourceAsStream("/com/elvirio/standin/img/pipe.png")) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
