/*
 * Drives the sourcing-request form under Robolectric, from the publish tab to the request the test
 * server stores. Each test starts with form(), which logs in, opens the tab and waits until the
 * item list and the prefilled contact e-mail are both in. The test then fills fields and walks
 * through the country, file, customer and photo pickers, bringing each result back with handBack.
 * It reads the outcome through sent(), which only returns once the form has finished and opened
 * the inquiry list. The custom-item tests share one path through the item screen: save() answers
 * its confirm dialog, and posted() reads the row the form then lists.
 */
package com.elvirio.eruiMall;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvirio.base.bean.api.main.BuyerList;
import com.elvirio.eruiMall.activity.*;
import com.elvirio.eruiMall.widget.rongfile.NewFileManagerActivity;
import com.elvirio.standin.host.AppHost;
import com.fasterxml.jackson.databind.JsonNode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jaiky.imagespickers.ImagePickActivity;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Sourcing requests ("Find goods", the publish tab) of buyers and of sales agents, and their custom items. */
public class FindGoodsTest extends JobTest {

    /**
     * Runs before every test, so the file manager and the photo upload can read the shadow storage
     * whatever the test order.
     */
    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A buyer's request: the prefilled contact, a picked country and an uploaded attachment. */
    @Test
    public void buyerPostsASourcingRequestFromThePublishTab() throws Exception {
        // The file is written into the public Downloads folder, where the file manager looks.
        // mkdirs() is needed because that folder may not exist yet in the sandboxed file system.
        File sheet = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "spec.pdf");
        sheet.getParentFile().mkdirs();
        Files.write(sheet.toPath(), "spec".getBytes("UTF-8"));
        FindGoodsActivity find = form("buyer@example.com", "buyer123");
        type(find, R.id.ed_selectext, "20 drill pipes");
        country(find, "Nigeria");
        assertEquals("+234", text(find, R.id.tv_phone_country));
        tap(find.findViewById(R.id.iv_findgodds_add));
        // As the only file written, spec.pdf is expected at row 0. Clicking the row selects it,
        // and the title bar's right button confirms the selection.
        NewFileManagerActivity files = follow(find, NewFileManagerActivity.class);
        ((ListView) files.findViewById(R.id.lv_file_manager)).performItemClick(null, 0, 0);
        tap(files.findViewById(R.id.base_layout_right));
        handBack(find, files);
        // The attachment row appears only once the upload has answered, so this wait keeps the
        // submit after it.
        AppHost.waitFor("the upload", () -> ((ListView) find.findViewById(R.id.findgoods_attach)).getCount() == 1);
        tap(find.findViewById(R.id.button_inquiry));
        JsonNode request = sent(find);
        // inquiry_type is "1" for a request sent from this form; a buyer's cart inquiry in
        // InquiryTest carries "0". The typed text goes into adhoc_request.
        assertEquals(Arrays.asList("1001", "1", "App", "Nigeria", "20 drill pipes", "NOT_QUOTED"),
                values(request, "owner", "inquiry_type", "inquiry_source", "country_bn", "adhoc_request", "status"));
        // These are the buyer's profile values that form() waited for. The country is the one
        // picked on this form, not the profile's.
        assertEquals(Arrays.asList("Ana Buyer", "Pampa Drilling S.A.", "Nigeria", "1155550101", "buyer@example.com"),
                values(request.get("contact"), "name", "company", "country_bn", "phone", "email"));
        // The expected type "pdf" matches the extension of spec.pdf.
        assertEquals(Arrays.asList("spec.pdf", "pdf"), values(request.get("attachments").get(0), "attach_name", "attach_type"));
    }

    /** An agent's request: the customer row instead of the uploads, the App/inquiry calls, the customer's fields. */
    @Test
    public void agentPostsASourcingRequestForACustomer() {
        FindGoodsActivity find = form("agent@example.com", "agent123");
        // An agent sees no upload area; the customer row takes its place.
        assertFalse(find.findViewById(R.id.linearlayout_upload).isShown());
        item(find, "Mud pump", "2");
        tap(find.findViewById(R.id.button_inquiry));
        // Without a customer the submit is refused with this toast, before any other check the
        // agent could fail.
        assertEquals("The way of customer name is empty", toast());
        tap(find.findViewById(R.id.iv_bottom_arrow_relativelayout));
        SelectCustomerActivity picker = follow(find, SelectCustomerActivity.class);
        // PullToRefreshListView wraps the real ListView, and getRefreshableView() gives the list
        // that holds the rows.
        ListView list = ((PullToRefreshListView) picker.findViewById(R.id.listview_home_inquiry)).getRefreshableView();
        // tapItem is retried until a row carries this name. The label function returns null for
        // any row that is not a BuyerList, so such rows never match.
        AppHost.waitFor("the customers", () -> tapItem(list, "Caspian Wells LLP",
                i -> list.getAdapter().getItem(i) instanceof BuyerList ? ((BuyerList) list.getAdapter().getItem(i)).getName() : null));
        // Choosing a customer raises a confirm dialog; its right button accepts the choice.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_right));
        handBack(find, picker);
        type(find, R.id.ed_selectext, "Quote in 3 days");
        tap(find.findViewById(R.id.button_inquiry));
        JsonNode request = sent(find);
        // For an agent, owner is the agent's id (1002) and the buyer fields come from the picked
        // customer. The typed text lands in quote_notes rather than adhoc_request, and quantity
        // "2" matches the one item's qty.
        assertEquals(Arrays.asList("1002", "NOT_QUOTED", "1", "502", "CW02", "Caspian Wells LLP", "E2001", "88", "Kazakhstan", "China", "2", "Quote in 3 days"),
                values(request, "owner", "status", "inquiry_type", "buyer_id", "buyer_code", "buyer_name", "agent_id", "org_id", "to_country",
                        "contact_country", "quantity", "quote_notes"));
        assertEquals(Arrays.asList("Mud pump", "2"), values(request.get("items").get(0), "name", "qty"));
        assertEquals("Li Agent", request.get("contact").get("name").asText());
    }

    /** A custom item: one photo picked through the picker, uploaded, sent with the item and shown in its preview. */
    @Test
    public void customItemWithAPhotoIsListedAndSent() throws Exception {
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The content resolver returns the PNG stream for this URI, so the picker can read the
        // photo that the faked gallery result names.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(photo, png());
        FindGoodsActivity find = form("buyer@example.com", "buyer123");
        tap(find.findViewById(R.id.find_goods_add));
        FindGoodsAddGoodsActivity add = follow(find, FindGoodsAddGoodsActivity.class);
        type(add, R.id.ed_name, "Mud pump");
        type(add, R.id.ed_brand, "Acme");
        type(add, R.id.ed_model, "MP-9");
        type(add, R.id.ed_quantity, "3");
        tap(add.findViewById(R.id.iv_add_findgoods));
        ImagePickActivity picker = follow(add, ImagePickActivity.class);
        // The picker starts an activity of its own for a result. The test answers that pending
        // request with RESULT_OK and the photo's URI, as a gallery would.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(photo));
        handBack(add, picker);
        // The item screen's path list fills only once the photo upload has come back; saving
        // earlier could leave the item without a photo.
        AppHost.waitFor("the upload", () -> !picked(add).isEmpty());
        save(find, add);
        // The last value is the photo container's visibility: VISIBLE here because the item has a
        // photo, GONE in the test without one.
        assertEquals(Arrays.asList("Mud pump", "Acme", "MP-9", "3", View.VISIBLE), posted(find));
        tap(find.findViewById(R.id.button_inquiry));
        JsonNode item = sent(find).get("items").get(0);
        assertEquals(Arrays.asList("Mud pump", "Acme", "MP-9", "3"), values(item, "name", "brand", "model", "qty"));
        // attach_url is a path relative to the test server. Downloading it and comparing bytes
        // with the bundled PNG shows the upload stored the photo unchanged.
        try (InputStream in = new URL(server.url() + "/" + item.get("attach").get("attach_url").asText()).openStream()) {
            assertArrayEquals(png().readAllBytes(), in.readAllBytes());
        }

        SupplyDemandActivity inquiries = open(SupplyDemandActivity.class);
        // The inquiries screen loads its rows asynchronously, so tv_see exists only after the
        // first row is in.
        AppHost.waitFor("the inquiry", () -> inquiries.findViewById(R.id.tv_see) != null);
        tap(inquiries.findViewById(R.id.tv_see));
        ListView items = follow(inquiries, PreviewSubmitInquiryActivity.class).findViewById(R.id.findgodds_listview);
        // The top-left pixel of the decoded PNG serves as a fingerprint. Matching it on the
        // preview bitmap shows the loaded image is this photo and not a placeholder.
        int colour = BitmapFactory.decodeStream(png()).getPixel(0, 0);
        AppHost.waitFor("the photo", () -> {
            // The list has no children until it is laid out, so an empty list counts as not yet
            // loaded.
            ImageView image = items.getChildCount() == 0 ? null : items.getChildAt(0).findViewById(R.id.iv_preview_goods);
            return image != null && image.isShown() && image.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0) == colour;
        });
    }

    /**
     * Every call opens a new stream, because a stream can be read only once. The registration, the
     * byte comparison and the decode each need their own.
     */
    private static InputStream png() {
        return AppHost.class.getResourceAsStream("/com/elvirio/standin/img/pump.png");
    }

    /** The custom item's checks: nothing but blanks is refused after the confirm; an empty quantity is "0" (shown blank); the delete icon. */
    @Test
    public void customItemNeedsSomeContentAndDefaultsTheQuantity() {
        FindGoodsActivity find = form("buyer@example.com", "buyer123");
        tap(find.findViewById(R.id.find_goods_add));
        FindGoodsAddGoodsActivity add = follow(find, FindGoodsAddGoodsActivity.class);
        type(add, R.id.ed_name, "  ");
        // The save button first raises the findgoods_if_save confirm dialog; the content check
        // runs only after confirming.
        tap(add.findViewById(R.id.base_layout_right));
        assertEquals(add.getString(R.string.findgoods_if_save), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_message)).getText().toString());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_right));
        assertEquals("Please enter the content", toast());
        // A name of only spaces counts as empty, so the screen stays open after the refusal.
        assertFalse(add.isFinishing());
        type(add, R.id.ed_name, "Valve");
        save(find, add);
        // Brand, model and quantity stay blank, and the photo container is GONE because no photo
        // was picked.
        assertEquals(Arrays.asList("Valve", "", "", "", View.GONE), posted(find));
        tap(find.findViewById(R.id.button_inquiry));
        // The quantity shown blank is sent as "0".
        assertEquals("0", sent(find).get("items").get(0).get("qty").asText());
    }

    /** The request's checks in their order: something to find, then contact name, company, country, phone and e-mail. */
    @Test
    public void sourcingRequestChecksItsPartsInOrder() {
        // Clearing the profile country lets the country check be reached; otherwise the prefill
        // would already satisfy it.
        server.store.user("buyer_id", "1001").put("country_name", "");
        FindGoodsActivity find = form("buyer@example.com", "buyer123");
        // Empties the prefilled contact fields so that every check fails to begin with.
        for (int id : new int[] {R.id.ed_contacts, R.id.ed_contacts_company_name, R.id.ed_contacts_phone, R.id.ed_contacts_email}) {
            type(find, id, "");
        }
        // toasts[i] and fills[i] pair up. Each tap must show the message of the first part still
        // missing, then the fill supplies it. For example, the first tap gives findgoods_show;
        // after "Gaskets" is typed, the next tap gives please_enter_contacts.
        String[] toasts = {find.getString(R.string.findgoods_show), find.getString(R.string.please_enter_contacts),
                find.getString(R.string.please_enter_company_name), find.getString(R.string.please_enter_conuntry),
                find.getString(R.string.please_enter_phone_number), find.getString(R.string.please_enter_email)};
        Runnable[] fills = {() -> type(find, R.id.ed_selectext, "Gaskets"), () -> type(find, R.id.ed_contacts, "Ana"),
                () -> type(find, R.id.ed_contacts_company_name, "Pampa"), () -> country(find, "Argentina"),
                () -> type(find, R.id.ed_contacts_phone, "555"), () -> type(find, R.id.ed_contacts_email, "ana@example.com")};
        for (int i = 0; i < toasts.length; i++) {
            tap(find.findViewById(R.id.button_inquiry));
            assertEquals(toasts[i], toast());
            fills[i].run();
        }
        // Six refused taps store nothing, so the inquiry read next is the only one.
        assertEquals(0, server.store.list("inquiries").size());
        tap(find.findViewById(R.id.button_inquiry));
        assertEquals("ana@example.com", sent(find).get("contact").get("email").asText());
    }

    /** Logs in and taps the publish tab: the sourcing form, once built after the seller check and prefilled. */
    private static FindGoodsActivity form(String email, String password) {
        // Takes the intent the login screen started off its queue. The test launches the main
        // screen itself.
        shadowOf(logIn(email, password)).getNextStartedActivity();
        MainActivity main = AppHost.launch();
        // Child 2 of the tab widget is the publish tab.
        tap(main.getTabHost().getTabWidget().getChildTabViewAt(2));
        FindGoodsActivity find = follow(main, FindGoodsActivity.class);
        // The goods list and the contact prefill arrive separately, so the form counts as ready
        // only when both are in.
        AppHost.waitFor("the form", () -> ((ListView) find.findViewById(R.id.findgodds_listview)).getAdapter() != null
                && text(find, R.id.ed_contacts_email).length() > 0);
        return find;
    }

    /** Adds a custom item of that name and quantity. */
    private static void item(FindGoodsActivity find, String name, String qty) {
        tap(find.findViewById(R.id.find_goods_add));
        FindGoodsAddGoodsActivity add = follow(find, FindGoodsAddGoodsActivity.class);
        type(add, R.id.ed_name, name);
        type(add, R.id.ed_quantity, qty);
        save(find, add);
    }

    /** Saves the item, confirms and hands it back to the form. */
    private static void save(FindGoodsActivity find, FindGoodsAddGoodsActivity add) {
        // Same save-then-confirm path as the blank-name test; the confirm dialog's right button
        // saves and closes the item screen.
        tap(add.findViewById(R.id.base_layout_right));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_right));
        handBack(find, add);
    }

    private static void country(FindGoodsActivity find, String name) {
        tap(find.findViewById(R.id.iv_select_country_re));
        // Opens the country selector from the form's country row and picks the named row there.
        pick(find, follow(find, SelectorCountryActivity.class), name);
    }

    /** The photo paths the item screen holds once their upload has come back. */
    private static List<?> picked(FindGoodsAddGoodsActivity add) {
        try {
            // Reads the screen's private field "path". If the field is renamed, the AssertionError
            // fails the test at once.
            Field path = FindGoodsAddGoodsActivity.class.getDeclaredField("path");
            path.setAccessible(true);
            return (List<?>) path.get(add);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The request the form sent, once it has opened the inquiry list. */
    private JsonNode sent(FindGoodsActivity find) {
        // The form finishes after a successful submit. The started activity must be the inquiry
        // list, and the newest stored inquiry is returned as the last element.
        AppHost.waitFor("the inquiry list", find::isFinishing);
        assertEquals(SupplyDemandActivity.class.getName(), shadowOf(find).getNextStartedActivity().getComponent().getClassName());
        return server.store.list("inquiries").get(server.store.list("inquiries").size() - 1);
    }

    /** The form's first item row as its list shows it: name, brand, model, quantity and the photo's visibility. */
    private static List<Object> posted(FindGoodsActivity find) {
        ListView list = find.findViewById(R.id.findgodds_listview);
        // Builds row 0 straight from the adapter with no view to reuse, so the result does not
        // depend on the list having been laid out.
        View row = list.getAdapter().getView(0, null, list);
        List<Object> shown = new ArrayList<>();
        for (int id : new int[] {R.id.tv_post_name, R.id.tv_post_brand, R.id.tv_post_model, R.id.tv_post_quantity}) {
            shown.add(((TextView) row.findViewById(id)).getText().toString());
        }
        shown.add(row.findViewById(R.id.pp_linearlayout).getVisibility());
        return shown;
    }
}
