/*
 * Tests the inquiry flow: adding specs to the RFQ cart, the RFQ tab, and the inquiry form sent by
 * a buyer or by a sales agent for a customer, with its sections, pickers, attachments and token
 * renewal. form(agent) is the usual entry: it logs in, opens goods SPU0001, checks one spec, asks
 * for an inquiry and waits for the prefill. The prefill is read through reflection on the form's
 * private request object. form() waits for the trade terms only when the store has a logistics
 * row, so a test must call defaults() before form(). sent() waits for the form to finish and open
 * the inquiry list, then returns the newest stored inquiry.
 */
package com.elvirio.eruiMall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.elvirio.base.bean.api.main.BuyerList;
import com.elvirio.base.bean.api.main.InquirtUpOrderReq;
import com.elvirio.base.util.SystemPreferences;
import com.elvirio.eruiMall.activity.*;
import com.elvirio.eruiMall.util.MyUtils;
import com.elvirio.eruiMall.widget.rongfile.NewFileManagerActivity;
import com.elvirio.standin.host.AppHost;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The RFQ cart, inquiries of buyers and of sales agents, their sections and pickers. */
public class InquiryTest extends JobTest {
    /**
     * The same refusal text is used by the goods details and the RFQ tab.
     */
    private static final String NONE_CHECKED = "Please select at least one commodity";

    @Test
    public void addToCartNeedsALogInAndACheckedSpec() {
        GoodsInfoActivity guest = details();
        check(guest);
        tap(guest, R.id.btn_collection_inquiry_bottom);
        // A guest who adds to the cart is sent to the login screen instead.
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        shadowOf(logIn("buyer@example.com", "buyer123")).getNextStartedActivity();
        GoodsInfoActivity info = details();
        tap(info, R.id.btn_collection_inquiry_bottom);
        // Logged in but with nothing checked, the add is refused.
        assertEquals(NONE_CHECKED, toast());
        check(info);
        tap(info, R.id.btn_collection_inquiry_bottom);
        // The success toast ends with a full-width exclamation mark, which the escape spells out.
        AppHost.waitFor("the cart", () -> "Add to cart successfully\uff01".equals(toast()));
        // qty is "2" because check() raises the row's count to 2.
        assertEquals(Arrays.asList("1001", "SPU0001", "SKU000101", "2"), values(carts().get(0), "buyer_id", "spu", "sku", "qty"));
    }

    @Test
    public void rfqTabChangesDeletesAndInquiresTheCart() {
        // Two cart rows for buyer 1001 are seeded before login, so the RFQ tab loads both on
        // opening.
        carts().addObject().put("id", "1").put("buyer_id", "1001").put("spu", "SPU0001").put("sku", "SKU000101").put("qty", "3");
        carts().addObject().put("id", "2").put("buyer_id", "1001").put("spu", "SPU0001").put("sku", "SKU000102").put("qty", "1");
        shadowOf(logIn("buyer@example.com", "buyer123")).getNextStartedActivity();
        MainActivity main = AppHost.launch();
        tap(main.getTabHost().getTabWidget().getChildTabViewAt(3));
        RFQActivity rfq = (RFQActivity) main.getLocalActivityManager().getCurrentActivity();
        ListView list = rfq.findViewById(R.id.lv_rfq);
        TextView badge = main.getTabHost().getTabWidget().getChildTabViewAt(3).findViewById(R.id.base_tab_red_point);
        // Tab 3's red badge shows the number of cart rows, so the wait covers both the list and
        // the badge.
        AppHost.waitFor("the cart", () -> list.getCount() == 2 && "2".equals(badge.getText().toString()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppHost.texts(list).containsAll(Arrays.asList("Cylinder liner F-1600", "6.5in  Bore:6.5in", "3")));
        tap(list.getChildAt(0).findViewById(R.id.tv_rfq_add));
        // The plus button on row 0 raises the stored quantity from 3 to 4 on the server.
        AppHost.waitFor("the new quantity", () -> "4".equals(carts().get(0).get("qty").asText()));

        tap(list.getChildAt(1).findViewById(R.id.cb_rfq_check));
        // With row 1 checked, the title bar's right button deletes after the dialog is confirmed;
        // list, store and badge all drop to 1.
        tap(right(rfq));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_right));
        AppHost.waitFor("the deletion", () -> list.getCount() == 1 && carts().size() == 1 && "1".equals(badge.getText().toString()));
        tap(rfq, R.id.tv_rfq_inquiry);
        assertEquals(NONE_CHECKED, toast());
        tap(rfq, R.id.cb_rfq_all);
        tap(rfq, R.id.tv_rfq_inquiry);
        // The form is started only after an asynchronous step, so this waits for the started
        // activity before follow().
        AppHost.waitFor("the inquiry form", () -> shadowOf(rfq).peekNextStartedActivity() != null);
        SubmitInquiryActivity submit = follow(rfq, SubmitInquiryActivity.class);
        // Only the remaining row goes to the form, with its raised quantity of 4.
        assertEquals("1", text(submit, R.id.tv_addgoods_num));
        assertTrue(AppHost.texts(submit.findViewById(R.id.findgodds_listview)).containsAll(Arrays.asList("SKU000101", "4")));
    }

    @Test
    public void buyerSendsAnInquiryPrefilledFromProfileAndDefaults() {
        defaults("1001");
        SubmitInquiryActivity submit = form(false);
        // The customer row is hidden for a buyer.
        assertEquals(View.GONE, submit.findViewById(R.id.select_is_sale).getVisibility());
        type(submit, R.id.ed_selectext, "Need by May");
        tap(submit, R.id.button_inquiry);
        JsonNode inquiry = sent(submit);
        // MyUtils turns the stored quote status into the text the app shows.
        assertEquals("No quotes received", MyUtils.getQuoteStatus(inquiry.get("quote_status").asText()));
        // inquiry_type "0" marks an inquiry from the cart path, where FindGoodsTest's form sends
        // "1". Trade terms, country, port, currency and payment come from defaults(); to_port_bn
        // and currency_bn arrive as to_port and cur_bn.
        assertEquals(Arrays.asList("1001", "0", "2", "CIF", "Nigeria", "Lagos", "USD", "T/T", "Need by May"), values(inquiry,
                "owner", "inquiry_type", "quantity", "trade_terms_bn", "country_bn", "to_port", "cur_bn", "payment_mode", "adhoc_request"));
        assertEquals(Arrays.asList("SKU000101", "2", "KANGSHIELD"), values(inquiry.get("items").get(0), "sku", "qty", "brand"));
        assertEquals(Arrays.asList("Ana Buyer", "Pampa Drilling S.A.", "1155550101", "+54"),
                values(inquiry.get("contact"), "name", "company", "phone", "phone_country"));
        // The serial number sent is the first one in the store's serials list.
        assertEquals(inquiry.get("serial_no").asText(), server.store.list("serials").get(0).get("serial_no").asText());
    }

    /** The customer picker lists the agent's customers, searches them by name or code. */
    @Test
    public void agentSendsAnInquiryForAPickedCustomer() {
        defaults("1002");
        SubmitInquiryActivity submit = form(true);
        // Opening the form as an agent stores 222 under SALE_INQUIRY.
        assertEquals(222, SystemPreferences.getInt("SALE_INQUIRY"));
        assertEquals(View.GONE, submit.findViewById(R.id.linearlayout_upload).getVisibility());
        tap(submit, R.id.button_inquiry);
        // The customer check fires before any other, as on the sourcing form.
        assertEquals("The way of customer name is empty", toast());
        tap(submit, R.id.select_relative);
        SelectCustomerActivity picker = follow(submit, SelectCustomerActivity.class);
        AppHost.waitFor("the customers", () -> customers(picker).size() == 3);
        // "zzz" matches no customer, and the picker answers with a "No Data" toast and an empty
        // list.
        search(picker, "zzz");
        AppHost.waitFor("no customer", () -> "No Data".equals(toast()) && customers(picker).isEmpty());
        // "cw0" matches by customer code (CW02), not by name.
        search(picker, "cw0");
        confirm(submit, picker, "Caspian Wells LLP");
        assertEquals("Caspian Wells LLP", text(submit, R.id.tv_selecor_customer));
        type(submit, R.id.ed_selectext, "Quote in 3 days");
        tap(submit, R.id.button_inquiry);
        JsonNode inquiry = sent(submit);
        assertEquals(Arrays.asList("1002", "NOT_QUOTED", "502", "CW02", "E2001", "88", "Kazakhstan", "2", "Quote in 3 days"),
                values(inquiry, "owner", "status", "buyer_id", "buyer_code", "agent_id", "org_id", "to_country", "quantity", "quote_notes"));
        // The item's remarks carry its spec text.
        assertEquals(Arrays.asList("SKU000101", "2", "Bore:6.5in"), values(inquiry.get("items").get(0), "sku", "qty", "remarks"));
    }

    /** The customer picker's paging: 20 customers a page, the next page on pull-up, the first page again on pull-down. */
    @Test
    public void customerPickerPagesOnPullUpAndStartsOverOnPullDown() {
        // Adds 22 customers of the agent E2001 to the 3 seeded ones, 25 in all. A page holds 20,
        // so a pull-up brings the other 5 and a pull-down starts over at 20.
        for (int i = 10; i < 32; i++) {
            server.store.list("customers").addObject().put("id", "5" + i).put("name", "Customer " + i).put("buyer_code", "CU" + i)
                    .put("buyer_no", "B" + i).put("country_bn", "Nigeria").put("created_by", "E2001");
        }
        SubmitInquiryActivity submit = form(true);
        tap(submit, R.id.select_relative);
        SelectCustomerActivity picker = follow(submit, SelectCustomerActivity.class);
        AppHost.waitFor("the first page", () -> customers(picker).size() == 20);
        pull(picker, true);
        AppHost.waitFor("the second page", () -> customers(picker).size() == 25);
        pull(picker, false);
        AppHost.waitFor("the first page again", () -> customers(picker).size() == 20);
    }

    /** The form's goods rows: a row that comes to show another item after a removal takes that item's minus button. */
    @Test
    public void goodsRowShowingAnotherItemTakesItsMinusButton() {
        shadowOf(logIn("buyer@example.com", "buyer123")).getNextStartedActivity();
        GoodsInfoActivity info = details();
        check(info);
        // Child 2's plus button checks a second spec, so the form lists two goods.
        tap(((ListView) info.findViewById(R.id.lv_specifications)).getChildAt(2).findViewById(R.id.btn_add));
        tap(info, R.id.btn_add_inquiry_bottom);
        AppHost.waitFor("the seller check", () -> shadowOf(info).peekNextStartedActivity() != null);
        ListView goods = follow(info, SubmitInquiryActivity.class).findViewById(R.id.findgodds_listview);
        AppHost.waitFor("the goods", () -> goods.getChildCount() == 2);
        tap(goods.getChildAt(0).findViewById(R.id.iv_sub_count));
        // One minus tap on row 0 disables that row's minus button.
        assertFalse(goods.getChildAt(0).findViewById(R.id.iv_sub_count).isEnabled());
        tap(goods.getChildAt(0).findViewById(R.id.tv_details_btn));
        AppHost.waitFor("the removal", () -> goods.getChildCount() == 1);
        // After row 0's item is removed, the row now showing the other item must have that item's
        // minus button, which is enabled.
        assertTrue(goods.getChildAt(0).findViewById(R.id.iv_sub_count).isEnabled());
    }

    /** The contact and logistics sections (the latter with its country and port pickers): each section's checks, then the fields it returns. */
    @Test
    public void logisticsAndPaymentSectionsCheckAndReturnTheirFields() {
        SubmitInquiryActivity submit = form(false);
        tap(submit, R.id.button_inquiry);
        // Logistics is checked first. Saving the empty section asks for the trade country, and the
        // port row refuses until a country is set.
        assertEquals("The way of trade terms is empty", toast());
        FillInformationActivity fill = section(submit, R.id.logisticw_relativelayout);
        tap(right(fill));
        assertEquals(fill.getString(R.string.please_enter_trade_country), toast());
        tap(fill, R.id.to_country_linearlayout_port);
        assertEquals("Country is empty", toast());
        choose(fill, R.id.sub_relat_terms_trade, "FOB");
        tap(fill, R.id.to_country_linearlayout);
        pick(fill, follow(fill, SelectorCountryActivity.class), "United States");
        tap(fill, R.id.to_country_linearlayout_port);
        SelectorCountryActivity ports = follow(fill, SelectorCountryActivity.class);
        pick(fill, ports, "Houston");
        // The port selector lists 2 ports for the picked country.
        assertEquals(2, ((ListView) ports.findViewById(R.id.lv_sort_list)).getCount());
        type(fill, R.id.ed_Destination, "Midland, TX");
        assertTrue(fill.findViewById(R.id.date_linearyout).isShown());
        tap(fill, R.id.date_linearyout);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so the month set as 0 is sent as 1, unpadded, as the
        // expected quote_deadline shows.
        date.updateDate(2031, 0, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tap(right(fill));
        handBack(submit, fill);

        tap(submit, R.id.button_inquiry);
        // Only after logistics is complete does the next check, the quote currency, fire.
        assertEquals("The way of quote currency is empty", toast());
        fill = section(submit, R.id.payment_relativelayout);
        tap(right(fill));
        assertEquals(fill.getString(R.string.please_enter_payment_method), toast());
        choose(fill, R.id.dictCurrency_linearlayout, "EUR");
        choose(fill, R.id.pay_method_linearlayout, "L/C");
        tap(right(fill));
        handBack(submit, fill);
        tap(submit, R.id.button_inquiry);
        assertEquals(Arrays.asList("FOB", "United States", "Houston", "Midland, TX", "2031-1-15", "EUR", "L/C"), values(sent(submit),
                "trade_terms_bn", "country_bn", "to_port", "destination", "quote_deadline", "cur_bn", "payment_mode"));
    }

    @Test
    public void contactSectionChecksAndReturnsTheContact() {
        defaults("1001");
        // An empty profile name makes the contacts check fail, while the kept phone still
        // prefills.
        server.store.user("buyer_id", "1001").put("show_name", "").put("official_phone", "1155550101");
        SubmitInquiryActivity submit = form(false);
        tap(submit, R.id.button_inquiry);
        assertEquals("The way of contacts is empty", toast());
        FillInformationActivity fill = section(submit, R.id.contact_relativelayout);
        // The company name is prefilled in the contact section from the profile.
        assertEquals("Pampa Drilling S.A.", text(fill, R.id.ed_corporate_name));
        tap(right(fill));
        assertEquals(fill.getString(R.string.contacts_information_string), toast());
        type(fill, R.id.ed_cotact, "Ana Ruiz");
        tap(fill, R.id.contacts_country_linearlayout);
        pick(fill, follow(fill, SelectorCountryActivity.class), "Nigeria");
        // Picking Nigeria sets the phone country code to "+234".
        assertEquals("+234", text(fill, R.id.tv_phone_country));
        tap(right(fill));
        handBack(submit, fill);
        tap(submit, R.id.button_inquiry);
        assertEquals(Arrays.asList("Ana Ruiz", "Nigeria", "1155550101", "+234", "buyer@example.com"),
                values(sent(submit).get("contact"), "name", "country_bn", "phone", "phone_country", "email"));
    }

    @Test
    public void attachmentsArePickedUploadedAndSentUpToFive() throws Exception {
        // Storage permissions let the file manager list the Downloads files written next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        for (int i = 1; i <= 5; i++) {
            // Each file's body is its own name, so a downloaded attachment can be checked against
            // its attach_name.
            Files.write(new File(downloads, "sheet" + i + ".pdf").toPath(), ("sheet" + i + ".pdf").getBytes("UTF-8"));
        }
        defaults("1001");
        SubmitInquiryActivity submit = form(false);
        tap(submit, R.id.iv_findgodds_add);
        NewFileManagerActivity files = follow(submit, NewFileManagerActivity.class);
        ListView list = files.findViewById(R.id.lv_file_manager);
        for (int i = 0; i < 5; i++) {
            // Clicking rows 0 to 4 selects all five files.
            list.performItemClick(null, i, i);
        }
        tap(right(files));
        handBack(submit, files);
        ListView attached = submit.findViewById(R.id.findgoods_attach);
        AppHost.waitFor("the uploads", () -> attached.getCount() == 5);
        tap(submit, R.id.iv_findgodds_add);
        // With five attachments held, a sixth add is refused.
        assertEquals("upload up to 5 attachments", toast());

        tap(submit, R.id.button_inquiry);
        // Index 4 is the fifth attachment.
        JsonNode attachment = sent(submit).get("attachments").get(4);
        assertEquals("pdf", attachment.get("attach_type").asText());
        try (InputStream in = new URL(server.url() + "/" + attachment.get("attach_url").asText()).openStream()) {
            assertEquals(attachment.get("attach_name").asText(), new String(in.readAllBytes(), "UTF-8"));
        }
    }

    /** The country and port pickers from the form's own rows: the port row lists the ports of the picked country. */
    @Test
    public void formRowsPickTheDestinationCountryThenItsPort() {
        SubmitInquiryActivity submit = form(false);
        tap(submit, R.id.tv_sub_port);
        // The port row refuses until a country has been picked.
        assertEquals(submit.getString(R.string.frist_country_empty), toast());
        tap(submit, R.id.country_relativelayout);
        SelectorCountryActivity countries = follow(submit, SelectorCountryActivity.class);
        ListView list = countries.findViewById(R.id.lv_sort_list);
        // Typing "kaz" filters the 6 countries down to 1.
        AppHost.waitFor("the countries", () -> list.getCount() == 6);
        type(countries, R.id.et_search_topic, "kaz");
        assertEquals(1, list.getCount());
        // The search action with a trailing space still leaves Kazakhstan pickable.
        search(countries, "kaz ");
        pick(submit, countries, "Kazakhstan");
        tap(submit, R.id.tv_sub_port);
        pick(submit, follow(submit, SelectorCountryActivity.class), "Aktau");
        FillInformationActivity fill = section(submit, R.id.logisticw_relativelayout);
        // Choices made on the form's own rows show up on the logistics section.
        assertEquals(Arrays.asList("Kazakhstan", "Aktau"), Arrays.asList(text(fill, R.id.tv_sub_country), text(fill, R.id.tv_sub_country_port)));
    }

    /** A boss token the server no longer knows: 403, then employee/get renews it and the next try goes through. */
    @Test
    public void staleInquiryTokenIsRenewedThroughEmployeeGet() {
        defaults("1002");
        SubmitInquiryActivity submit = form(true);
        ObjectNode employee = (ObjectNode) server.store.list("employees").get(0);
        // Gives the employee a new token on the server. The next call fails with 403 and renews it
        // through employee/get.
        employee.put("bossToken", "renewed1");
        tap(submit, R.id.select_relative);
        SelectCustomerActivity picker = follow(submit, SelectCustomerActivity.class);
        AppHost.waitFor("the renewed token", () -> "renewed1".equals(SystemPreferences.getString("eruiMallinquiry_eruitoken")));
        // The first customer load fails on the stale token, so the picker stays empty even after
        // renewal; opening it again works.
        assertEquals(0, customers(picker).size());
        tap(submit, R.id.select_relative);
        confirm(submit, follow(submit, SelectCustomerActivity.class), "Delta Rig Services");

        employee.put("bossToken", "renewed2");
        tap(submit, R.id.button_inquiry);
        AppHost.waitFor("the renewed token", () -> "renewed2".equals(SystemPreferences.getString("eruiMallinquiry_eruitoken")));
        // The first submit also only renews the token and stores nothing; the second goes through,
        // with Delta Rig's buyer_id 503.
        assertEquals(0, server.store.list("inquiries").size());
        tap(submit, R.id.button_inquiry);
        assertEquals("503", sent(submit).get("buyer_id").asText());
    }

    /** The details of the goods SPU0001 once its specs are in. */
    private static GoodsInfoActivity details() {
        GoodsInfoActivity info = open(GoodsInfoActivity.class, new Intent().putExtra("ID", "SPU0001"));
        ListView table = info.findViewById(R.id.lv_specifications);
        // The spec table holds 4 rows, and the name text fills separately, so both are awaited.
        AppHost.waitFor("the specs", () -> table.getCount() == 4 && text(info, R.id.tv_name_txt).length() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        return info;
    }

    /** Checks the first spec row, its quantity raised to 2. */
    private static void check(GoodsInfoActivity info) {
        // Taps the plus button of list child 1; per GoodsTest, that checks the row and raises its
        // count to 2.
        tap(((ListView) info.findViewById(R.id.lv_specifications)).getChildAt(1).findViewById(R.id.btn_add));
    }

    /** Logs in, checks the first spec and asks for an inquiry: the form, after the seller check and its prefill
     * (from the profile and the user's delivery defaults, if a test saved them). */
    private SubmitInquiryActivity form(boolean agent) {
        // Takes the login screen's started intent off its queue; the details screen is opened
        // directly afterwards.
        shadowOf(agent ? logIn("agent@example.com", "agent123") : logIn("buyer@example.com", "buyer123")).getNextStartedActivity();
        GoodsInfoActivity info = details();
        check(info);
        tap(info, R.id.btn_add_inquiry_bottom);
        AppHost.waitFor("the seller check", () -> shadowOf(info).peekNextStartedActivity() != null);
        SubmitInquiryActivity submit = follow(info, SubmitInquiryActivity.class);
        // Decided once, at this call, so defaults() must already have run for the trade-terms wait
        // to apply.
        boolean defaults = server.store.list("logistics").size() > 0;
        AppHost.waitFor("the prefill", () -> request(submit).getContact() != null && (!defaults || request(submit).getTrade_terms_bn() != null));
        return submit;
    }

    /** The inquiry the form is filling (its sections only show it on their own screens). */
    private static InquirtUpOrderReq request(SubmitInquiryActivity submit) {
        try {
            // Reads the form's private request object. If the field is renamed, the AssertionError
            // fails the test at once.
            Field field = SubmitInquiryActivity.class.getDeclaredField("inquirtUpOrderReq");
            field.setAccessible(true);
            return (InquirtUpOrderReq) field.get(submit);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Saved delivery defaults of the user: CIF to Lagos, Nigeria, quoted in USD, paid by T/T. */
    private void defaults(String buyer) {
        // The row is keyed by the buyer id that form() logs in as: 1001 for the buyer, 1002 for
        // the agent.
        server.store.list("logistics").addObject().put("buyer_id", buyer).put("trade_terms_bn", "CIF").put("country_bn", "Nigeria")
                .put("to_port_bn", "Lagos").put("currency_bn", "USD").put("payment_mode", "T/T");
    }

    private static FillInformationActivity section(SubmitInquiryActivity submit, int row) {
        tap(submit.findViewById(row));
        return follow(submit, FillInformationActivity.class);
    }

    /** The inquiry the form sent, once it has opened the inquiry list. */
    private JsonNode sent(SubmitInquiryActivity submit) {
        // The form finishes after a successful submit. The started activity must be the inquiry
        // list, and the newest stored inquiry is the last element.
        AppHost.waitFor("the inquiry list", submit::isFinishing);
        assertEquals(SupplyDemandActivity.class.getName(), shadowOf(submit).getNextStartedActivity().getComponent().getClassName());
        ArrayNode inquiries = server.store.list("inquiries");
        return inquiries.get(inquiries.size() - 1);
    }

    /** Taps the customer in the picker, confirms it and hands it back. */
    private static void confirm(SubmitInquiryActivity submit, SelectCustomerActivity picker, String name) {
        AppHost.waitFor(name, () -> customers(picker).contains(name));
        // customers() skips rows that are not BuyerList entries. The one-row offset assumes a
        // single such row before the customers in the inner list.
        int row = customers(picker).indexOf(name) + 1;
        ((PullToRefreshListView) picker.findViewById(R.id.listview_home_inquiry)).getRefreshableView().performItemClick(null, row, row);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_right));
        handBack(submit, picker);
    }

    private static List<String> customers(SelectCustomerActivity picker) {
        ListView list = ((PullToRefreshListView) picker.findViewById(R.id.listview_home_inquiry)).getRefreshableView();
        List<String> names = new ArrayList<>();
        // Lists the names of the rows the adapter holds that are BuyerList entries; other rows are
        // left out.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof BuyerList) {
                names.add(((BuyerList) item).getName());
            }
        }
        return names;
    }

    /** Shows the end (or the top) of the customer list and pulls it on from there, as a finger does. */
    private static void pull(SelectCustomerActivity picker, boolean up) {
        PullToRefreshListView pull = picker.findViewById(R.id.listview_home_inquiry);
        for (int i = 0; i < 10; i++) {
            // Ten scrolls of 1000 px reach the end, or the top, of the list before the drag
            // starts.
            pull.getRefreshableView().scrollListBy(up ? 1000 : -1000);
        }
        AppHost.waitFor("the scroll", () -> true);
        // The drag moves upward from the list's end for a pull-up and downward from its top for a
        // pull-down.
        if (up) {
            drag(pull, 400, 340, 330, 0);
        } else {
            drag(pull, 100, 160, 170, 500);
        }
    }

    private static void search(Activity activity, String keyword) {
        TextView box = activity.findViewById(R.id.et_search_topic);
        box.setText(keyword);
        // Fires the search action, as the keyboard's search key would, instead of typing into the
        // box.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private ArrayNode carts() {
        return server.store.list("carts");
    }

    private static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }
}
