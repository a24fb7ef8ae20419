package com.au.meldario.presentation.screen.denka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import com.au.gartanix.R;
import com.au.meldario.presentation.screen.denka.screen.cache.RemoveCacheActivity;
import com.au.meldario.presentation.screen.denka.screen.product.detail.ProductDetailActivity;
import com.au.meldario.presentation.screen.denka.screen.product.detail.ProductMemoActivity;
import com.au.meldario.presentation.screen.denka.screen.product.remove.RemoveDenkaProductActivity;
import com.au.meldario.presentation.screen.denka.screen.product.search.SearchProductListActivity;
import com.au.meldario.presentation.screen.main.MainActivity;
import java.io.File;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import standin.backend.Backend;
import standin.backend.DenkaArea;
import standin.backend.ProductCatalogueArea;
import standin.start.Screens;

/** Jobs 55-58 (appliance records) from the launcher, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DenkaJobsTest {
    private final Screens screens = new Screens();

    @Before
    public void startBackend() throws Exception {
        Backend.start();
        // A trouble-support member: the grid shows the repair entry instead of the banner carousel.
        Backend.state().serviceOptions.add(Map.of("id", "00000001", "name", "Trouble support"));
    }

    private static int rows(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Taps the row of a list the screen shows. */
    static void tapRow(Activity a, int listId, int position) {
        assertTrue(Screens.await(() -> ((AdapterView<?>) a.findViewById(listId)).getAdapter() != null
                && ((AdapterView<?>) a.findViewById(listId)).getAdapter().getCount() > position, 10_000));
        AdapterView<?> list = a.findViewById(listId);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Taps the tile of the grid, laid out as on a phone screen. */
    static void tapTile(Activity a, int position) {
        RecyclerView grid = a.findViewById(R.id.listRec);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The appliance tab; on the first visit the app registers the phone itself (Build.MODEL "robolectric"). */
    private Activity applianceTab() throws Exception {
        Activity main = AppSteps.signIn(screens);
        assertTrue(main instanceof MainActivity);
        main.findViewById(R.id.navigation_denka).performClick();
        assertTrue(Screens.await(() -> DenkaArea.ownerships().size() == 1 && rows(main, R.id.listRec) > 0, 10_000));
        return main;
    }

    @Test
    public void theGridShowsThePhoneRegisteredOnTheFirstVisit() throws Exception {
        ProductCatalogueArea.addProduct("Phone", "Maker", "robolectric", "smartphone", null);
        applianceTab();
        assertEquals("Phone", DenkaArea.ownerships().get(0).get("name"));
        assertEquals("fixed", DenkaArea.ownerships().get(0).get("progress"));
    }

    @Test
    public void anApplianceFoundBySearchIsRegistered() throws Exception {
        ProductCatalogueArea.addProduct("Phone", "Maker", "robolectric", "smartphone", null);
        ProductCatalogueArea.addProduct("Air conditioner", "Maker", "AC-100", "air_conditioner", null);
        Activity main = applianceTab();
        AppSteps.tapMenu(main, R.id.register, null);
        Activity search = AppSteps.next(screens, SearchProductListActivity.class);
        ((SearchView) AppSteps.menuItem(search, R.id.action_search).getActionView()).setQuery("AC-100", false);
        tapRow(search, R.id.list, 0);
        assertTrue(Screens.await(() -> search.findViewById(R.id.register) != null, 10_000));
        search.findViewById(R.id.register).performClick();
        assertTrue(Screens.await(() -> DenkaArea.ownerships().stream().anyMatch(o -> "Air conditioner".equals(o.get("name"))), 10_000));
    }

    @Test
    public void aMemoWrittenOnTheDetailIsKept() throws Exception {
        ProductCatalogueArea.addProduct("Phone", "Maker", "robolectric", "smartphone", null);
        Activity main = applianceTab();
        tapTile(main, 0);
        Activity detail = AppSteps.next(screens, ProductDetailActivity.class);
        tapRow(detail, R.id.informations, 3);
        Activity memo = AppSteps.next(screens, ProductMemoActivity.class);
        ((EditText) memo.findViewById(R.id.product_memo_text)).setText("Bought at the shop");
        AppSteps.tapMenu(memo, 0, "登録");
        screens.next(1_000);
        assertTrue(Screens.await(() -> "Bought at the shop".equals(DenkaArea.ownerships().get(0).get("note")), 10_000));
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

        File cached = new File(main.getCacheDir(), "viewer/1/page.png");
        assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile());
        AppSteps.tapMenu(main, R.id.cash_delete, null);
        Activity cache = AppSteps.next(screens, RemoveCacheActivity.class);
        cache.findViewById(R.id.remove).performClick();
        assertTrue(!cached.exists() && !cached.getParentFile().exists());
    }
}
