/*
 * Drives the appliance screens end to end under Robolectric with the main looper paused: each
 * screen test signs in through AppSteps, opens the appliance tab or a product's detail, taps
 * through lists, dialogs and flow pages, then checks what DenkaArea, AssurantArea or
 * ProductCatalogueArea hold, or which files reached the cache. Every wait goes through
 * Screens.await with a limit in milliseconds, so the private helpers return null or zero instead
 * of throwing while a screen is still being built. AppSteps.next takes started activities from
 * screens in turn, skipping other types, so a test must ask for screens in the order the app
 * starts them. The last two tests touch no screen and check parcelling and preference storage
 * directly.
 */
package com.au.meldario.presentation.screen.denka;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.au.gartanix.R;
import com.au.meldario.application.HomeApp;
import com.au.meldario.data.storage.Installation;
import com.au.meldario.domain.denka.entity.DenkaUploadImageResult;
import com.au.meldario.presentation.screen.assurant.AssurantClaimRegisterFlowActivity;
import com.au.meldario.presentation.screen.assurant.AssurantResendImageFlowActivity;
import com.au.meldario.presentation.screen.denka.screen.cache.RemoveCacheActivity;
import com.au.meldario.presentation.screen.denka.screen.common.DenkaDialogFragment;
import com.au.meldario.presentation.screen.denka.screen.product.detail.ProductDetailActivity;
import com.au.meldario.presentation.screen.denka.screen.product.detail.ProductMemoActivity;
import com.au.meldario.presentation.screen.denka.screen.product.detail.pdf.PdfViewerFragment;
import com.au.meldario.presentation.screen.denka.screen.product.detail.upload.ProductDetailUploadImageActivity;
import com.au.meldario.presentation.screen.denka.screen.product.detail.upload.ProductRelationImageCaptureActivity;
import com.au.meldario.presentation.screen.denka.screen.product.register.easyregister.DenkaEasyRegisterActivity;
import com.au.meldario.presentation.screen.denka.screen.product.remove.RemoveDenkaProductActivity;
import com.au.meldario.presentation.screen.denka.screen.product.search.SearchProductListActivity;
import com.au.meldario.presentation.screen.denka.screen.product.search.SearchProductsAdapter;
import com.au.meldario.presentation.screen.main.MainActivity;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ActivityReflector;
import org.robolectric.shadows.ShadowDialog;
import standin.backend.AssurantArea;
import standin.backend.Backend;
import standin.backend.DenkaArea;
import standin.backend.ProductCatalogueArea;
import standin.denka.CameraShadows;
import standin.start.Screens;

/** Appliance records and repair requests, from the launcher, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DenkaJobsTest {
    /**
     * One per test, as JUnit builds a new instance for each; it feeds AppSteps.next and
     * screens.next, and its outside list is where pickFromGallery finds the picker's intent.
     */
    private final Screens screens = new Screens();

    @Before
    public void startBackend() throws Exception {
        // Started again before every test, so ownerships, products and claims added by one test
        // are not seen by the next.
        Backend.start();
        // A trouble-support member: the grid shows the repair entry instead of the banner carousel.
        Backend.state().serviceOptions.add(Map.of("id", "00000001", "name", "Trouble support"));
    }

    /**
     * Zero while the list is not inflated or has no adapter yet, so it can sit inside a
     * Screens.await condition without a NullPointerException.
     */
    private static int rows(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Taps the row of a list the screen shows. */
    static void tapRow(Activity a, int listId, int position) {
        // Waits for more rows than the position, so getView below is asked only for a row that
        // exists; position 3 needs at least four rows.
        assertTrue(Screens.await(() -> a.findViewById(listId) != null && ((AdapterView<?>) a.findViewById(listId)).getAdapter() != null
                && ((AdapterView<?>) a.findViewById(listId)).getAdapter().getCount() > position, 10_000));
        AdapterView<?> list = a.findViewById(listId);
        // The row's view is built fresh for the click and the position doubles as the id, which is
        // enough for an item click listener that reads only the position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The item of the list, laid out as on a phone screen. */
    static View item(RecyclerView list, int position) {
        // scrollToPosition only asks for the row; the fixed 1080×1920 measure and layout pass that
        // follows binds the holders, and without it the holder lookup can come back null and
        // itemView throws.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the tile of the grid. */
    static void tapTile(Activity a, int position) {
        item(a.findViewById(R.id.listRec), position).performClick();
    }

    /** The appliance tab; on the first visit with none held the app registers the phone itself (Build.MODEL "robolectric"). */
    private Activity applianceTab() throws Exception {
        // AppSteps.signIn returns whatever the plan opens; the assertion pins that to MainActivity
        // before the bottom navigation is used.
        Activity main = AppSteps.signIn(screens);
        assertTrue(main instanceof MainActivity);
        main.findViewById(R.id.navigation_denka).performClick();
        // Exactly one ownership: the phone registered on the first visit, or the one a test added
        // itself with DenkaArea.addOwnership, as those tests add no phone product.
        assertTrue(Screens.await(() -> DenkaArea.ownerships().size() == 1 && rows(main, R.id.listRec) > 0, 10_000));
        return main;
    }

    /** The detail of the first appliance of the grid. */
    private Activity firstDetail() throws Exception {
        // Position 0 is the first tile, which in these tests is the only appliance held.
        tapTile(applianceTab(), 0);
        return AppSteps.next(screens, ProductDetailActivity.class);
    }

    /** The view of the page the flow shows now (its fragment in R.id.container). */
    private static View shown(FragmentActivity a, int id) {
        // The page shown is whichever fragment sits in R.id.container now; null while there is
        // none or its view is not created, so tap and shownRows can poll it.
        Fragment page = a.getSupportFragmentManager().findFragmentById(R.id.container);
        return page == null || page.getView() == null ? null : page.getView().findViewById(id);
    }

    /** Taps the view of the page shown, once it is there and enabled. */
    private static void tap(FragmentActivity a, int id) {
        // Waiting for enabled as well as present matters for buttons the page keeps disabled until
        // its input is complete, such as the repair request button before consent.
        assertTrue("no enabled view " + id, Screens.await(() -> shown(a, id) != null && shown(a, id).isEnabled(), 10_000));
        shown(a, id).performClick();
    }

    /** Taps the view of a dialog shown after the one that was shown last before. */
    private static void tapNewDialog(Dialog before, int id) {
        // Compared by identity: a dialog left from an earlier step does not count, and when before
        // is null any shown dialog does.
        assertTrue(Screens.await(() -> ShadowDialog.getLatestDialog() != before, 10_000));
        AppSteps.tapDialog(id);
    }

    /**
     * The same bytes serve as the gallery file, the camera's scene and the photos an ownership
     * starts with.
     */
    private static final byte[] PHOTO = "a photo".getBytes();

    /** In the photo dialog, chooses the gallery; the picker (outside the app) hands back a photo as Android would. */
    private void pickFromGallery(Activity a) throws Exception {
        // radio_button2 is the gallery choice; pickFromGallery's callers open the photo dialog
        // first.
        AppSteps.tapDialog(R.id.radio_button2);
        AppSteps.tapDialog(R.id.positive_button);
        // The gallery is another app, so nothing in this app may start within a second; the
        // request shows up only in screens.outside.
        assertNull(screens.next(1_000));
        Intent asked = screens.outside.get(screens.outside.size() - 1);
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        File picked = new File(a.getFilesDir(), "picked.jpeg");
        Files.write(picked.toPath(), PHOTO);
        // The file URI goes back through the activity's result path with the very intent it sent,
        // the way the picker's answer would arrive.
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The same zero wait AppSteps takes after each tap, before the caller checks the effect.
        Screens.await(() -> true, 0);
    }

    @Test
    public void theGridShowsThePhoneRegisteredOnTheFirstVisit() throws Exception {
        // The catalogue entry whose model is the test device's is what the first visit registers,
        // so the ownership takes its name.
        ProductCatalogueArea.addProduct("Phone", "Maker", "robolectric", "smartphone", null);
        applianceTab();
        assertEquals("Phone", DenkaArea.ownerships().get(0).get("name"));
        assertEquals("fixed", DenkaArea.ownerships().get(0).get("progress"));
    }

    @Test
    public void anApplianceFoundBySearchIsRegistered() throws Exception {
        // The phone is added as well so the first visit registers it and applianceTab's wait for
        // one ownership passes before the search.
        ProductCatalogueArea.addProduct("Phone", "Maker", "robolectric", "smartphone", null);
        ProductCatalogueArea.addProduct("Air conditioner", "Maker", "AC-100", "air_conditioner", null);
        Activity main = applianceTab();
        AppSteps.tapMenu(main, R.id.register, null);
        Activity search = AppSteps.next(screens, SearchProductListActivity.class);
        ((SearchView) AppSteps.menuItem(search, R.id.action_search).getActionView()).setQuery("AC-100", false);
        registerFirstFound(search);
    }

    /** Picks the first product the search lists and registers it. */
    private static void registerFirstFound(Activity search) {
        // Before results arrive the list can hold another adapter for its empty state, so only
        // SearchProductsAdapter marks a finished search.
        assertTrue(Screens.await(() -> ((AdapterView<?>) search.findViewById(R.id.list)).getAdapter() instanceof SearchProductsAdapter, 10_000));
        tapRow(search, R.id.list, 0);
        assertTrue(Screens.await(() -> search.findViewById(R.id.register) != null, 10_000));
        search.findViewById(R.id.register).performClick();
        // Success is judged by name, so this helper suits only searches whose first hit is the air
        // conditioner.
        assertTrue(Screens.await(() -> DenkaArea.ownerships().stream().anyMatch(o -> "Air conditioner".equals(o.get("name"))), 10_000));
    }

    @Test
    @Config(shadows = {CameraShadows.ShadowProviderCompanion.class, CameraShadows.ShadowProvider.class,
            CameraShadows.ShadowImageCapture.class})
    public void anApplianceReadFromItsLabelPhotoIsRegistered() throws Exception {
        ProductCatalogueArea.addProduct("Phone", "Maker", "robolectric", "smartphone", null);
        ProductCatalogueArea.addProduct("Air conditioner", "Maker", "AC-100", "air_conditioner", null);
        ProductCatalogueArea.setDetectedText(null, "AC-100", "100V 50/60Hz");
        // A returning user (no first-run tutorial over the screens, so the camera's answer goes to the search).
        new Installation(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())).setTutorialDone(true);
        AppSteps.tapMenu(applianceTab(), R.id.register, null);
        Activity search = AppSteps.next(screens, SearchProductListActivity.class);
        // Granted on the application before the label-photo button is tapped, so the camera screen
        // opens without a permission prompt.
        shadowOf(search.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Once the empty search has shown its empty state, the label-photo button is tapped.
        assertTrue(Screens.await(() -> ((AdapterView<?>) search.findViewById(R.id.list)).getAdapter() != null, 5_000));
        search.findViewById(R.id.easy_register_btn).performClick();
        Activity camera = AppSteps.next(screens, DenkaEasyRegisterActivity.class);
        // Android pauses the search under the camera screen and resumes it once the camera's answer is in.
        ActivityReflector below = reflector(ActivityReflector.class, search);
        // Paused by hand so that the resume below runs the search's resume path, as Android would
        // when the camera screen is left.
        below.performPause();
        View screen = camera.getWindow().getDecorView();
        // The same 1080×1920 pass item() uses, giving the camera screen's views their sizes before
        // the shutter is tapped.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        CameraShadows.scene = PHOTO; // the rating label held before the camera
        camera.findViewById(R.id.cameraButton).performClick();
        // The first of the candidates read from the label is picked; no further activity must
        // start, as the answer goes back to the search.
        tapRow(camera, R.id.registe_select_list, 0);
        assertNull(screens.next(1_000));
        // The arguments are the resume flag and the reason recorded for it; afterwards the search
        // lists the picked product.
        below.performResume(true, "back from the camera");
        registerFirstFound(search);
    }

    @Test
    public void aMemoWrittenOnTheDetailIsKept() throws Exception {
        ProductCatalogueArea.addProduct("Phone", "Maker", "robolectric", "smartphone", null);
        Activity main = applianceTab();
        tapTile(main, 0);
        Activity detail = AppSteps.next(screens, ProductDetailActivity.class);
        // Row 3 of the detail's information list opens the memo; row 0, used in the next test,
        // opens the purchase date.
        tapRow(detail, R.id.informations, 3);
        Activity memo = AppSteps.next(screens, ProductMemoActivity.class);
        ((EditText) memo.findViewById(R.id.product_memo_text)).setText("Bought at the shop");
        // An id of 0 makes AppSteps.find match the item by title instead of id.
        AppSteps.tapMenu(memo, 0, "登録");
        // Lets up to a second pass for any screen the save starts, without requiring one.
        screens.next(1_000);
        assertTrue(Screens.await(() -> "Bought at the shop".equals(DenkaArea.ownerships().get(0).get("note")), 10_000));
    }

    @Test
    public void aPurchaseDateTickedNotSetIsSavedAsCleared() throws Exception {
        ProductCatalogueArea.addProduct("Phone", "Maker", "robolectric", "smartphone", null);
        Activity main = applianceTab();
        // The backend's map is held by reference, so the date put here is what the detail loads
        // and the same map is checked after saving.
        Map<String, Object> ownership = DenkaArea.ownerships().get(0);
        ownership.put("purchased_on", "2020/04/01");
        tapTile(main, 0);
        Activity detail = AppSteps.next(screens, ProductDetailActivity.class);
        tapRow(detail, R.id.informations, 0);
        // Ticking the dialog's checkbox marks the date as not set before the positive button
        // confirms.
        AppSteps.tapDialog(R.id.checkbox);
        AppSteps.tapDialog(android.R.id.button1);
        // Both conditions matter: the key must still be there with a null value, so a cleared date
        // is stored as an explicit null, not dropped.
        assertTrue(Screens.await(() -> ownership.containsKey("purchased_on") && ownership.get("purchased_on") == null, 10_000));
    }

    @Test
    public void anApplianceIsRemovedAndTheCacheCleared() throws Exception {
        ProductCatalogueArea.addProduct("Phone", "Maker", "robolectric", "smartphone", null);
        Activity main = applianceTab();
        AppSteps.tapMenu(main, R.id.remove, null);
        Activity remove = AppSteps.next(screens, RemoveDenkaProductActivity.class);
        tapRow(remove, R.id.list, 0);
        assertTrue(Screens.await(() -> remove.findViewById(R.id.remove) != null, 10_000));
        remove.findViewById(R.id.remove).performClick();
        assertTrue(Screens.await(() -> DenkaArea.ownerships().isEmpty(), 10_000));

        // A page cached only after the removal, so the cache screen is what must delete it.
        File cached = new File(main.getCacheDir(), "viewer/1/page.png");
        assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile());
        AppSteps.tapMenu(main, R.id.cash_delete, null);
        Activity cache = AppSteps.next(screens, RemoveCacheActivity.class);
        cache.findViewById(R.id.remove).performClick();
        // The folder must go as well as the file, not just be emptied.
        assertTrue(!cached.exists() && !cached.getParentFile().exists());
    }

    @Test
    public void aPhotoPickedOnTheDetailIsUploadedAndShown() throws Exception {
        ProductCatalogueArea.addProduct("Phone", "Maker", "robolectric", "smartphone", null);
        Activity detail = firstDetail();
        detail.findViewById(R.id.product_detail_upload_image).performClick();
        Activity upload = AppSteps.next(screens, ProductDetailUploadImageActivity.class);
        // Slot 1 of the upload grid is the warranty slot, as the uploaded photo's type shows
        // below.
        item(upload.findViewById(R.id.recycler), 1).findViewById(R.id.item_image).performClick();
        pickFromGallery(upload);
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> photos = (List<Map<String, Object>>) DenkaArea.ownerships().get(0).get("photos");
        assertTrue(Screens.await(() -> photos.size() == 1, 10_000));
        assertEquals("warranty", photos.get(0).get("type"));
        // The shown copy is cached under the id the backend gave the upload.
        File shownFile = new File(upload.getCacheDir(), "1/upload/warranty/" + photos.get(0).get("id") + ".jpeg");
        assertTrue(Screens.await(shownFile::exists, 5_000));
    }

    @Test
    @Config(shadows = {CameraShadows.ShadowProviderCompanion.class, CameraShadows.ShadowProvider.class,
            CameraShadows.ShadowImageCapture.class})
    public void aPhotoTakenWithTheCameraOnTheDetailIsUploaded() throws Exception {
        ProductCatalogueArea.addProduct("Phone", "Maker", "robolectric", "smartphone", null);
        Activity detail = firstDetail();
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        detail.findViewById(R.id.product_detail_upload_image).performClick();
        Activity upload = AppSteps.next(screens, ProductDetailUploadImageActivity.class);
        item(upload.findViewById(R.id.recycler), 1).findViewById(R.id.item_image).performClick();
        // radio_button is the camera choice, where pickFromGallery uses radio_button2.
        AppSteps.tapDialog(R.id.radio_button);
        AppSteps.tapDialog(R.id.positive_button);
        FragmentActivity camera = AppSteps.next(screens, ProductRelationImageCaptureActivity.class);
        CameraShadows.scene = PHOTO;
        tap(camera, R.id.capture_button);
        tap(camera, R.id.decision_btn);
        // The page finishes a moment after it has handed the photo back.
        assertTrue(Screens.await(() -> shadowOf(camera).getResultCode() == Activity.RESULT_OK, 5_000));
        // Running the clock on 100 ms lets the delayed finish happen before checking that no
        // further screen starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull(screens.next(2_000));
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> photos = (List<Map<String, Object>>) DenkaArea.ownerships().get(0).get("photos");
        assertTrue(Screens.await(() -> photos.size() == 1, 10_000));
        assertEquals("warranty", photos.get(0).get("type"));
    }

    @Test
    public void theManualOfTheApplianceIsDownloadedAndOpened() throws Exception {
        // Starts with a PDF header so the viewer fragment accepts the download; the file's bytes
        // must match it exactly.
        byte[] manual = "%PDF-1.4 manual".getBytes();
        ProductCatalogueArea.addProduct("Phone", "Maker", "robolectric", "smartphone", manual);
        FragmentActivity detail = (FragmentActivity) firstDetail();
        tapRow(detail, R.id.officials, 0);
        File file = new File(detail.getCacheDir(), "viewer/1/Phone manual");
        assertTrue(Screens.await(file::exists, 10_000));
        assertArrayEquals(manual, Files.readAllBytes(file.toPath()));
        assertTrue(detail.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PdfViewerFragment);
    }

    @Test
    public void aRepairRequestIsPostedListedAndGetsMoreImages() throws Exception {
        long ac = ProductCatalogueArea.addProduct("Air conditioner", "Maker", "AC-100", "air_conditioner", null);
        // The ownership starts with warranty and receipt photos, so the flow asks only for the
        // appliance's own photo.
        DenkaArea.addOwnership(ac, Map.of("warranty", PHOTO, "receipt", PHOTO));
        AssurantArea.addCertificate("CERT1", "2020-04-01");
        Activity detail = firstDetail();
        File receipts = new File(detail.getCacheDir(), "1/upload/receipt");
        // Waits until the receipt is cached, so the repair request finds the held photos.
        assertTrue(Screens.await(() -> receipts.list() != null && receipts.list().length == 1, 10_000));
        detail.findViewById(R.id.repair_request_button).performClick();
        FragmentActivity flow = AppSteps.next(screens, AssurantClaimRegisterFlowActivity.class);
        WebView notes = (WebView) shown(flow, R.id.web_view);
        // The notes page does not load here, so the finish callback is fired on the client the
        // screen set, letting it go on as if the notes had loaded.
        shadowOf(notes).getWebViewClient().onPageFinished(notes, notes.getUrl());
        tap(flow, R.id.agree_button);
        tap(flow, R.id.next_button);
        tap(flow, R.id.first_image_icon);
        pickFromGallery(flow);
        tap(flow, R.id.next_button);
        assertTrue(Screens.await(() -> shown(flow, R.id.checkbox) != null, 10_000));
        assertFalse("sendable before consent", shown(flow, R.id.repair_request_button).isEnabled());
        tap(flow, R.id.checkbox);
        tap(flow, R.id.repair_request_button);
        assertTrue(Screens.await(() -> AssurantArea.claims().size() == 1, 10_000));
        // Two photos carried over from the ownership and the one picked in the flow, in that
        // order.
        assertEquals(List.of("warrantyCard", "purchaseProof", "devicePhoto"), AssurantArea.claims().get(0).get("photos"));

        // Granted so the call button shows its confirmation instead of a permission request; the
        // dialog shown before it is kept for tapNewDialog.
        shadowOf(flow.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Dialog before = ShadowDialog.getLatestDialog();
        tap(flow, R.id.call_button);
        tapNewDialog(before, android.R.id.button1);
        tap(flow, R.id.history_button);
        assertTrue(Screens.await(() -> shownRows(flow) == 2, 10_000));
        // The claim's detail (claim row, then the resend-images and phone cells between separators).
        item((RecyclerView) shown(flow, R.id.recycler), 0).performClick();
        // Six rows: the claim, the resend-images cell and the phone cell with separators between
        // them; row 2 is the resend cell.
        assertTrue(Screens.await(() -> shownRows(flow) == 6, 10_000));
        item((RecyclerView) shown(flow, R.id.recycler), 2).performClick();
        FragmentActivity resend = AppSteps.next(screens, AssurantResendImageFlowActivity.class);
        tap(resend, R.id.icon1);
        pickFromGallery(resend);
        tap(resend, R.id.next_button);
        tap(resend, R.id.checkbox);
        tap(resend, R.id.repair_request_button);
        // Four photos: the three of the first request plus the one resent.
        assertTrue(Screens.await(() -> ((List<?>) AssurantArea.claims().get(0).get("photos")).size() == 4, 10_000));
    }

    /** The rows of the list the flow shows now. */
    private static int shownRows(FragmentActivity flow) {
        View list = shown(flow, R.id.recycler);
        // Zero until a page with the list is shown; the list's adapter is assumed to be set once
        // it is.
        return list == null ? 0 : ((RecyclerView) list).getAdapter().getItemCount();
    }

    @Test
    public void aRepairRequestWithoutWarrantyPhotosAsksForThemFirst() throws Exception {
        long ac = ProductCatalogueArea.addProduct("Air conditioner", "Maker", "AC-100", "air_conditioner", null);
        // No photos held, so the repair button first asks for them, and confirming leads to the
        // upload screen.
        DenkaArea.addOwnership(ac, Map.of());
        AssurantArea.addCertificate("CERT1", "2020-04-01");
        Activity detail = firstDetail();
        Dialog before = ShadowDialog.getLatestDialog();
        detail.findViewById(R.id.repair_request_button).performClick();
        tapNewDialog(before, android.R.id.button1);
        AppSteps.next(screens, ProductDetailUploadImageActivity.class);
    }

    /** A gateway's 503 page, not JSON, on the detail's update still shows the appliance service's message. */
    @Test
    public void aServiceUnavailablePageShowsTheUnavailableMessage() throws Exception {
        ProductCatalogueArea.addProduct("Phone", "Maker", "robolectric", "smartphone", null);
        FragmentActivity detail = (FragmentActivity) firstDetail();
        Fragment page = detail.getSupportFragmentManager().findFragmentById(R.id.container);
        // Called directly with a 503 and an HTML body, as a gateway would answer; the handler
        // still has to pick the appliance service's message.
        DenkaErrorHandler.Companion.showCommonErrorMessage(page, 503,
                ResponseBody.create(MediaType.parse("text/html"), "<html><body>Service Unavailable</body></html>"),
                DenkaError.DENKA_UPDATE_INFO_POST, "detail");
        // Idling runs the posted dialog transaction, so the fragment check finds the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getParentFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DenkaDialogFragment));
    }

    /** What the upload answers crosses a parcel, as a bundle or an intent carries it. */
    @Test
    public void anUploadResultCrossesAParcel() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("result", new DenkaUploadImageResult(5, "warranty"));
        Parcel parcel = Parcel.obtain();
        // The whole bundle is written, so the result goes through its Parcelable code as an
        // intent's extras would.
        bundle.writeToParcel(parcel, 0);
        // Rewinding is needed; reading from the write position would find nothing.
        parcel.setDataPosition(0);
        // The class loader lets the bundle find DenkaUploadImageResult's creator when it
        // unparcels.
        Bundle read = parcel.readBundle(DenkaUploadImageResult.class.getClassLoader());
        DenkaUploadImageResult result = read.getParcelable("result");
        assertEquals(5, result.getId());
        assertEquals("warranty", result.getType());
        parcel.recycle();
    }

    /** The warranty states kept for a product come back whole, each of its dates. */
    @Test
    public void everyStoredWarrantyStateOfAProductIsReadBack() {
        Installation installation = new Installation(HomeApp.Companion.getInstance().preferences());
        // Two dates with opposite states, so reading back must keep each date's own value, not
        // only the first or only the true ones.
        Map<String, Boolean> states = Map.of("2027-01-31", true, "2026-01-31", false);
        installation.setDenkaWarrantyStateMap(Map.of("7", states));
        assertEquals(states, installation.getDenkaWarrantyStateMap().get("7"));
    }
}
