/*
 * Shows the store: a two-column grid of products loaded from the REST service, the user's coin
 * balance, and an order flow for a tapped product. onCreate binds the views and calls setupViews,
 * which may open the store rules dialog, shows the balance passed in the intent and builds the
 * adapter. It then loads the products and refreshes the balance from the user profile. Tapping a
 * product stores it in selectedProduct and opens a confirm dialog. When that dialog returns OK,
 * orderProduct2 places the order, updates the balance and sets purchased, and onBackPressed then
 * hands the new balance back to the caller.
 */
package com.garterio.android.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garterio.R;
import com.garterio.android.repository.UserManager;
import com.garterio.android.network.RestClient;
import com.garterio.android.network.model.Product;
import com.garterio.android.ui.activity.dialog.ConfirmDialog;
import com.garterio.android.ui.activity.dialog.StorePrivacyPolicyDialogActivity;
import com.garterio.android.ui.model.ProductItem;
import com.garterio.android.utils.TutorialPreferences;
import com.google.android.material.appbar.AppBarLayout;

import io.reactivex.Observable;

public class StoreActivity extends BaseActivity {
    /**
     * Backs the grid. It is created in setupViews, so setupViews must run before loadProducts
     * fills it.
     */
    private com.mikepenz.fastadapter.commons.adapters.FastItemAdapter<ProductItem> productAdapter;

    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.backButtonToolbar)
    ImageButton backButtonToolbar;
    @BindView(R.id.imageViewCurrentScore)
    ImageView imageViewCurrentScore;
    @BindView(R.id.invitationLinearLayout)
    LinearLayout invitationLinearLayout;
    @BindView(R.id.storeRecyclerView)
    RecyclerView storeRecyclerView;
    @BindView(R.id.textViewCurrentScore)
    TextView textViewCurrentScore;
    @BindView(R.id.textViewTitleHeader)
    TextView textViewTitleHeader;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * The product tapped last. onActivityResult reads it when the confirm dialog (request code 2)
     * returns OK.
     */
    private ProductItem selectedProduct;
    /**
     * Balance kept as text. It starts from the intent extra, is replaced by the profile load and
     * by each order response, and is returned to the caller after a purchase.
     */
    private String userCoins;
    /**
     * Set only after a successful order. It makes onBackPressed return RESULT_OK with the updated
     * balance.
     */
    private boolean purchased;
    /**
     * Converts a network product into a grid item. The price becomes a string because it is
     * inserted into the confirm message.
     */
    private ProductItem toProductItem(Product product) {
        ProductItem productItem = new ProductItem();

        productItem.title = product.title;
        productItem.imageUrl = product.imageUrl;
        productItem.price = String.valueOf(product.priceInPoints);

        productItem.id = product.id;
        return productItem;
    }

    /**
     * The extra key matches the one read in setupViews and written back in onBackPressed.
     */
    public static Intent createIntent(final Activity context, String userCoins) {
        final Intent intent = new Intent(context, StoreActivity.class);
        intent.putExtra("extra_user_coins", userCoins);
        return intent;
    }
    private void loadUserCoins() {
        // Fetches the profile on the io scheduler and delivers it on the main thread, because the
        // result is written to a TextView.
        UserManager.getInstance().getUserProfile(null)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(userProfileItem -> {
                    userCoins = userProfileItem.userCoins;
                    showUserCoins();

                }, this::handleError);


    }
    private void setupViews() {
        TutorialPreferences tutorialPreferences = TutorialPreferences.getInstance(this);
        // Until the rules are accepted, the rules dialog opens with request code 3. Setup
        // continues underneath, and onActivityResult closes the store if the dialog is not
        // accepted.
        if (!tutorialPreferences.getStoreAcceptStoreRules())
            startActivityForResult(StorePrivacyPolicyDialogActivity.newIntent(this), 3);
        // Placeholder balance from the caller, shown at once. loadUserCoins replaces it when the
        // profile arrives.
        userCoins = getIntent().getStringExtra("extra_user_coins");
        showUserCoins();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        productAdapter = new com.mikepenz.fastadapter.commons.adapters.FastItemAdapter<>();
        // Remembers the tapped item and asks for confirmation, filling the message with its title
        // and price. Returning true marks the click as handled.
        productAdapter.withOnClickListener((view, adapter, productItem, position) -> {
            selectedProduct = productItem;
            startActivityForResult(ConfirmDialog.createIntent(
                    StoreActivity.this,
                    getString(R.string.confirm_order_product, productItem.title, productItem.price),
                    getString(R.string.confirm),
                    true
            ), 2);
            return true;
        });

        invitationLinearLayout.setOnClickListener(view -> ContactsActivity.start(this, ContactsActivity.ContactsMode.INVITE_FRIENDS));

        storeRecyclerView.setLayoutManager(gridLayoutManager);
        storeRecyclerView.setAdapter(productAdapter);
    }
    private void showUserCoins() {
        textViewCurrentScore.setText(userCoins);
    }
    /**
     * Routes the toolbar back button through onBackPressed, so the purchase result is returned
     * here too.
     */
    @OnClick(R.id.backButtonToolbar)
    public void onViewClicked() {
        onBackPressed();
    }
    @SuppressLint("CheckResult")
    public void loadProducts() {
        showLoading(true);
        // The service emits one list. flatMap splits it into single products, map converts each
        // one, and toList gathers them again; for example, 3 products become one list of 3 items.
        RestClient.getInstance().getGarterioService().getAllStoreProducts()
                .flatMap(Observable::fromIterable)
                .map(this::toProductItem)
                .toList()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(productItems -> {
                    showLoading(false);
                    // Replaces the whole grid contents with the new list.
                    productAdapter.set(productItems);
                }, this::handleError);
    }

    @SuppressLint("CheckResult")
    public void orderProduct2(String productId) {
        showLoading(true);
        // Orders the product on the io scheduler and handles the response on the main thread.
        RestClient.getInstance().getGarterioService().orderProduct(productId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(orderProductResponse -> {
                    Toast.makeText(this, "\u062e\u0631\u06cc\u062f \u0634\u0645\u0627 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f", Toast.LENGTH_SHORT).show();
                    // The server's new balance replaces the local one; for example, userNewPoints
                    // 150 becomes the text "150".
                    userCoins = String.valueOf(orderProductResponse.userNewPoints);
                    showUserCoins();
                    showLoading(false);
                    StoreActivity.this.purchased = true;
                }, this::handleError);
    }

    // Activity Overrides
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sotre);
        ButterKnife.bind(this);
        // Must come before loadProducts, because the adapter is created here.
        setupViews();

        loadProducts();

        loadUserCoins();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The confirm dialog was accepted, so the product selected when the dialog opened gets
        // ordered.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            orderProduct2(selectedProduct.id);
        }
        // Accepting the rules saves that choice so the dialog is not shown again. Any other
        // result, including backing out, closes the store.
        if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                TutorialPreferences.getInstance(StoreActivity.this).setStoreAcceptStoreRules(true);
            } else
                finish();
        }
    }
    @Override
    public void onBackPressed() {
        // After a purchase, the caller receives RESULT_OK and the new balance under the same extra
        // key used by createIntent. Otherwise the default back behaviour applies.
        if (purchased) {
            final Intent intent = new Intent();
            intent.putExtra("extra_user_coins", userCoins);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            super.onBackPressed();
        }

    }
}
