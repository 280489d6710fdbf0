/*
 * Exercises the My tab's profile screens under Robolectric against a test server whose store the
 * tests read and edit directly. The screens covered are personal info, the employee identity
 * application and update, corporate info, delivery info and the partner web page. Each test logs
 * in through myTab, then walks screens with the private helpers myInfo, personalInfo and
 * employeeForm, and asserts on both the views and the server store. Screens that save also finish
 * themselves, so waiting for isFinishing marks the end of each round trip before the store or a
 * reopened screen is checked.
 */
package com.elvirio.eruiMall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.elvirio.base.util.SystemPreferences;
import com.elvirio.eruiMall.activity.*;
import com.elvirio.eruiMall.util.JumpUtil;
import com.elvirio.standin.host.AppHost;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.InputStream;
import java.net.URL;

import org.junit.Test;

/** The My tab, personal, employee, corporate and delivery info, the partner page. */
public class ProfileTest extends JobTest {
    /**
     * The toast expected when an entered phone number already belongs to an employee record in the
     * store; it is compared with equals, so the wording must match exactly.
     */
    private static final String TAKEN = "The phone number already exits.";

    @Test
    public void myTabShowsTheProfile() {
        MyActivity my = myTab("buyer@example.com", "buyer123");
        assertEquals("buyer@example.com", shown(my, R.id.tv_email_text));
        assertEquals("Ana Buyer", text(my, R.id.tv_username));
        // The preference keeps the country code and number joined by a hyphen;
        // personalInfoSavesThePhone shows the form splitting this same value into "+54" and
        // "1155550101".
        assertEquals("+54-1155550101", SystemPreferences.getString("eruiMallPHONE_NO"));
    }

    @Test
    public void personalInfoSavesThePhone() {
        MyActivity my = myTab("buyer@example.com", "buyer123");
        MyInfoActivity info = personalInfo(my);
        assertEquals("1155550101", shown(info, R.id.ed_phone_no_per));
        assertEquals("+54", text(info, R.id.tv_country_code_per));
        type(info, R.id.ed_phone_no_per, "1155559999");
        tap(right(info));
        // The form finishes only after a successful save, so waiting for that guarantees the
        // server holds the new number before the screen is reopened.
        AppHost.waitFor("the save", info::isFinishing);
        // A freshly opened form shows the new number, so the value came back from the server and
        // not from the old view.
        assertEquals("1155559999", shown(personalInfo(my), R.id.ed_phone_no_per));
        // a number stored without its code
        server.store.user("buyer_id", "1001").put("official_phone", "1155550101");
        // The form is reopened after the store edit above, so it loads the hyphen-less value.
        MyInfoActivity plain = personalInfo(my);
        assertEquals("1155550101", shown(plain, R.id.ed_phone_no_per));
        // With no hyphen to split on, the country code label stays empty and the whole stored
        // value lands in the number field.
        assertEquals("", text(plain, R.id.tv_country_code_per));
    }

    @Test
    public void buyerAppliesForEmployeeIdentity() {
        MyActivity my = myTab("buyer@example.com", "buyer123");
        MyInfoEmployeeInformationActivity form = employeeForm(my);
        type(form, R.id.ed_employee_id, "E2002");
        type(form, R.id.ed_name, "Sam Seller");
        type(form, R.id.ed_email, "sam@example.com");
        type(form, R.id.ed_phone_no, "13900000003");
        tap(right(form));
        AppHost.waitFor("the application", form::isFinishing);
        // The application creates an "employees" record keyed by the buyer's bid 1001, carrying
        // the typed phone as mobile.
        assertEquals("13900000003", employee("1001").get("mobile").asText());
        // on the staff list, so approved at once
        assertEquals(3, employee("1001").get("verifyStatus").asInt());
        // With an approved record the same row now runs the seller check and answers with the
        // under_review toast instead of opening the form.
        tap(my.findViewById(R.id.sub_relat_terms_trade));
        AppHost.waitFor("the seller check", () -> my.getString(R.string.under_review).equals(toast()));
        // The employee record's userToken is kept as the seller token in preferences.
        assertEquals(employee("1001").get("userToken").asText(), SystemPreferences.getString("eruiMallSELLTOKEN"));
    }

    @Test
    public void applicationFormChecksItsFieldsAndWaitsForApproval() {
        MyActivity my = myTab("buyer@example.com", "buyer123");
        MyInfoEmployeeInformationActivity form = employeeForm(my);
        // The three arrays line up by index, so each submit with the next field still empty must
        // toast that field's hint; email is not among them and is left blank, and the form still
        // submits.
        int[] ids = {R.id.ed_employee_id, R.id.ed_name, R.id.ed_phone_no};
        int[] hints = {R.string.lay_please_enter_the_employee_id, R.string.please_ed_name, R.string.please_ed_phone};
        String[] values = {"E3001", "Pat Newman", "13800000002"};
        for (int i = 0; i < ids.length; i++) {
            tap(right(form));
            assertEquals(my.getString(hints[i]), toast());
            type(form, ids[i], values[i]);
        }
        // All required fields are now filled, but 13800000002 is reported as taken and no record
        // is written, as the assertNull checks.
        tap(right(form));
        AppHost.waitFor("the taken phone", () -> TAKEN.equals(toast()));
        assertNull(employee("1001"));
        type(form, R.id.ed_phone_no, "13900000004");
        tap(right(form));
        AppHost.waitFor("the application", form::isFinishing);
        // This application waits for approval with status 2, where the one in
        // buyerAppliesForEmployeeIdentity got 3 at once.
        assertEquals(2, employee("1001").get("verifyStatus").asInt());

        // while it waits, the employee tab is locked
        MyInfoActivity info = personalInfo(my);
        // While the status is 2 the state label reads APPROVING.
        AppHost.waitFor("the record", () -> "APPROVING".equals(text(info, R.id.tv_verify_state_emp)));
        tap(info.findViewById(R.id.tv_employee_information));
        // A pending record locks the employee tab: the phone field takes no focus, submit is
        // disabled and the title's right button is hidden.
        assertFalse(info.findViewById(R.id.ed_phone_no_emp).isFocusable());
        assertFalse(info.findViewById(R.id.tv_submit_emp).isEnabled());
        assertEquals(View.GONE, right(info).getVisibility());
    }

    @Test
    public void employeeChecksAndUpdatesVerificationInfo() {
        // An extra record with bid 1001 holds 13900000005, so the agent entering that number later
        // gets the taken-phone toast.
        server.store.list("employees").addObject().put("bid", "1001").put("mobile", "13900000005");
        ((ObjectNode) employee("1002")).putNull("mobile");// the record may have no phone yet
        MyInfoActivity info = personalInfo(myTab("agent@example.com", "agent123"));
        // Opening the agent's pages leaves SALE_INQUIRY at 222 in preferences.
        assertEquals(222, SystemPreferences.getInt("SALE_INQUIRY"));
        AppHost.waitFor("the record", () -> "APPROVED".equals(text(info, R.id.tv_verify_state_emp)));
        tap(info.findViewById(R.id.tv_employee_information));
        // The email is checked before the phone: an empty email toasts input_email, then an empty
        // phone toasts please_input_phone, each without a request.
        type(info, R.id.ed_email_emp, "");
        tap(right(info));
        assertEquals(info.getString(R.string.input_email), toast());
        type(info, R.id.ed_email_emp, "li.agent@example.com");
        type(info, R.id.ed_phone_no_emp, "");
        tap(right(info));
        assertEquals(info.getString(R.string.please_input_phone), toast());
        type(info, R.id.ed_phone_no_emp, "13900000005");
        tap(right(info));
        AppHost.waitFor("the taken phone", () -> TAKEN.equals(toast()));

        type(info, R.id.ed_phone_no_emp, "13800000009");
        tap(right(info));
        AppHost.waitFor("the update", info::isFinishing);
        // After a successful update the screen starts MyActivity as it finishes.
        assertEquals(MyActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        JsonNode employee = employee("1002");
        assertEquals("13800000009", employee.get("mobile").asText());
        assertEquals("li.agent@example.com", employee.get("email").asText());
        // The update writes both fields into the agent's record, bid 1002, and leaves it at status
        // 3.
        assertEquals(3, employee.get("verifyStatus").asInt());
    }

    @Test
    public void corporateInfoSavesTheCompany() {
        MyInfoContainActivity contain = myInfo(myTab("buyer@example.com", "buyer123"));
        tap(contain.findViewById(R.id.tv_corporate_info));
        CorporateInfoActivity corporate = follow(contain, CorporateInfoActivity.class);
        assertEquals("Pampa Drilling S.A.", shown(corporate, R.id.ed_corporate_company));
        assertEquals("Argentina", text(corporate, R.id.tv_corporate_country));
        type(corporate, R.id.ed_corporate_company, "Pampa Energy S.A.");
        type(corporate, R.id.ed_corporate_products, "Drill pipes");
        tap(corporate.findViewById(R.id.tv_corporate_country));
        pick(corporate, follow(corporate, SelectorCountryActivity.class), "Nigeria");
        tap(right(corporate));
        AppHost.waitFor("the save", corporate::isFinishing);
        // The save_success toast follows the finish of the screen.
        assertEquals(corporate.getString(R.string.save_success), toast());

        // A new screen, not the finished one, proves the three values were stored and read back.
        CorporateInfoActivity again = open(CorporateInfoActivity.class);
        assertEquals("Pampa Energy S.A.", shown(again, R.id.ed_corporate_company));
        assertEquals("Nigeria", text(again, R.id.tv_corporate_country));
        assertEquals("Drill pipes", text(again, R.id.ed_corporate_products));
    }

    @Test
    public void personalAndCorporateFormsRefuseBadInput() {
        MyInfoActivity info = personalInfo(myTab("buyer@example.com", "buyer123"));
        // Called only to wait until the form has loaded before checking the tab bar.
        shown(info, R.id.ed_phone_no_per);
        // no employee record: no employee tab
        assertEquals(View.GONE, info.findViewById(R.id.ll_tablehost_show).getVisibility());
        type(info, R.id.ed_phone_no_per, "");
        tap(right(info));
        // An empty phone is sent and refused with this toast; the screen stays open and the store
        // keeps the old "+54-1155550101".
        AppHost.waitFor("the refusal", () -> "Failed to change the information".equals(toast()));
        assertFalse(info.isFinishing());
        assertEquals("+54-1155550101", server.store.user("buyer_id", "1001").get("official_phone").asText());

        CorporateInfoActivity corporate = open(CorporateInfoActivity.class);
        shown(corporate, R.id.ed_corporate_company);
        type(corporate, R.id.ed_corporate_company, "");
        tap(right(corporate));
        // An empty company name is refused with its hint toast, asserted right after the tap with
        // no wait, and the screen stays open.
        assertEquals(corporate.getString(R.string.corporate_company_hint), toast());
        assertFalse(corporate.isFinishing());
    }

    @Test
    public void deliveryInfoChecksAndSavesTheDefaults() {
        MyInfoContainActivity contain = myInfo(myTab("buyer@example.com", "buyer123"));
        tap(contain.findViewById(R.id.tv_delivery_info));
        DeliveryInfoActivity delivery = follow(contain, DeliveryInfoActivity.class);
        // The save checks fields in a fixed order, trade terms, country, quotation currency,
        // payment method, toasting the first one missing.
        tap(right(delivery));
        assertEquals("Trade terms is empty", toast());
        choose(delivery, R.id.img_trade_term, "CIF");
        tap(right(delivery));
        assertEquals("Country is empty", toast());
        tap(delivery.findViewById(R.id.country_linear_port));
        // The port can't be chosen before a country; tapping its row only toasts
        // frist_country_empty.
        assertEquals(delivery.getString(R.string.frist_country_empty), toast());

        tap(delivery.findViewById(R.id.country_linear));
        SelectorCountryActivity picker = follow(delivery, SelectorCountryActivity.class);
        TextView search = picker.findViewById(R.id.et_search_topic);
        // The country selector searches on the IME search action: "zzz" matches nothing and toasts
        // "No Data", while "chi" narrows the list to one entry.
        search.setText("zzz");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.waitFor("no country", () -> "No Data".equals(toast()));
        search.setText("chi");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = picker.findViewById(R.id.lv_sort_list);
        AppHost.waitFor("the found country", () -> list.getAdapter().getCount() == 1);
        pick(delivery, picker, "China");
        tap(right(delivery));
        assertEquals("Quotation currency is empty", toast());
        choose(delivery, R.id.img_trade_term3, "EUR");
        tap(right(delivery));
        assertEquals("Payment Method is empty", toast());
        choose(delivery, R.id.img_select_payment, "L/C");
        // With China chosen, the port row opens the same selector, here listing ports.
        tap(delivery.findViewById(R.id.country_linear_port));
        pick(delivery, follow(delivery, SelectorCountryActivity.class), "Qingdao");
        type(delivery, R.id.ed_destination, "8 Harbour Road");
        tap(right(delivery));
        AppHost.waitFor("the save", delivery::isFinishing);

        // A fresh screen reads back all six saved values, matched by index in the two arrays
        // below.
        DeliveryInfoActivity again = open(DeliveryInfoActivity.class);
        assertEquals("CIF", shown(again, R.id.tv_trading_terms));
        int[] ids = {R.id.tv_country, R.id.ed_destination_port, R.id.ed_destination, R.id.tv_quote_currency,
                R.id.tv_quote_paymethod};
        String[] values = {"China", "Qingdao", "8 Harbour Road", "EUR", "L/C"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(values[i], text(again, ids[i]));
        }
    }

    @Test
    public void partnerPageOpensOnTheWebHost() throws Exception {
        MyActivity my = myTab("buyer@example.com", "buyer123");
        tap(my.findViewById(R.id.tv_add_partner));
        WebViewActivity web = follow(my, WebViewActivity.class);
        WebViewFragment page = (WebViewFragment) web.getSupportFragmentManager().findFragmentById(R.id.fl_layout);
        String url = page.mWebView.getUrl();
        // The partner URL is the test server's base plus /partner.html with lang=en,
        // terminalType=1, id=0 and type=0.
        assertEquals(server.url() + "/partner.html?lang=en&terminalType=1&id=0&type=0", url);
        // Fetching the URL from the test server confirms it serves the partner page.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("Become a partner"));
        }
        // the bridge is for the app's own pages: other sites open in the browser, without it
        assertNotNull(shadowOf(page.mWebView).getJavascriptInterface("demand"));
        // Returning true keeps the outside URL out of this WebView; the screen instead starts an
        // intent carrying that URL as its data.
        assertTrue(shadowOf(page.mWebView).getWebViewClient().shouldOverrideUrlLoading(page.mWebView, "https://outside.example/"));
        assertEquals("https://outside.example/", shadowOf(web).getNextStartedActivity().getDataString());
        // Opening the outside address directly builds a WebView with no "demand" interface, unlike
        // the app's own page.
        JumpUtil.jumpToWebView(web, "https://outside.example/", "Outside");
        WebViewActivity outside = follow(web, WebViewActivity.class);
        WebViewFragment outsidePage = (WebViewFragment) outside.getSupportFragmentManager().findFragmentById(R.id.fl_layout);
        assertNull(shadowOf(outsidePage.mWebView).getJavascriptInterface("demand"));
        // once the page has loaded, the title bar offers "Not now", which closes the screen
        shadowOf(page.mWebView).getWebViewClient().onPageFinished(page.mWebView, url);
        assertEquals(web.getString(R.string.no_join), text(web, R.id.base_title_right_text));
        // The right title button, labelled no_join, finishes the screen.
        tap(right(web));
        assertTrue(web.isFinishing());
    }

    private MyInfoContainActivity myInfo(MyActivity my) {
        // Tapping My info starts the container screen, which follow then returns.
        tap(my.findViewById(R.id.tv_my_info));
        return follow(my, MyInfoContainActivity.class);
    }

    /** My info, then Personal info, which opens after the seller check. */
    private MyInfoActivity personalInfo(MyActivity my) {
        MyInfoContainActivity contain = myInfo(my);
        // The container has its own My info row, which shares its id with the one on the My tab.
        tap(contain.findViewById(R.id.tv_my_info));
        // The row starts the next screen only after the seller check answers, so the helper waits
        // for a started activity before following it.
        AppHost.waitFor("the seller check", () -> shadowOf(contain).peekNextStartedActivity() != null);
        return follow(contain, MyInfoActivity.class);
    }

    private MyInfoEmployeeInformationActivity employeeForm(MyActivity my) {
        tap(my.findViewById(R.id.sub_relat_terms_trade));
        // The terms row likewise starts the employee form only after the seller check.
        AppHost.waitFor("the seller check", () -> shadowOf(my).peekNextStartedActivity() != null);
        return follow(my, MyInfoEmployeeInformationActivity.class);
    }

    /**
     * Scans the store's "employees" list for the first record whose bid matches, returning null
     * when none does; path rather than get means a record without a bid gives MissingNode, whose
     * asText is "", so it is skipped instead of failing.
     */
    private JsonNode employee(String bid) {
        for (JsonNode employee : server.store.list("employees")) {
            if (bid.equals(employee.path("bid").asText())) {
                return employee;
            }
        }
        return null;
    }

    /** The text of the view, once it shows one. */
    private static String shown(Activity activity, int id) {
        // Waits until the view's text is non-empty, so forms that fill in asynchronously are read
        // only once loaded.
        AppHost.waitFor("a text", () -> !text(activity, id).isEmpty());
        return text(activity, id);
    }
}
