/*
 * Builds the home screen: a toolbar with the coin balance, a side drawer showing the signed-in
 * Firebase user's name, photo and balance, and six swipeable tabs fed by a pager adapter. The
 * balance, user id and version label are read from the "My Preferences" shared preferences rather
 * than held in fields, so refreshCoins shows only what was saved there before it is called.
 * Opening the drawer slides the shared rootView sideways along with it. The notification icon lays
 * a NotificationFragment over the main frame container, drawer items open the help screen or a
 * feedback dialog, and the coin area opens the coin history screen.
 */
package com.welbero.android.Activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.rewards.ui.adapter.TabPagerAdapter;
import app.invite.GamesFragment;
import app.rewards.ui.fragment.HomeFragment;
import app.invite.InviteFragment;
import app.invite.NotificationFragment;
import app.invite.RedeemFragment;
import app.rewards.ui.fragment.SurveyFragment;
import app.invite.VideosFragment;
import app.main.core.interfaces.RewardHost;
import app.ui.DismissClickListener;
import app.ui.FeedbackClickListener;
import com.google.firebase.auth.FirebaseUser;
import com.squareup.picasso.Picasso;

import com.welbero.android.R;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.Objects;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, RewardHost {

    
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public TabLayout tabLayout;   //here we define tablayout to manage tabs on main activity
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    public FirebaseAuth firebaseAuth;
    public ActionBarDrawerToggle drawerToggle;
    /**
     * Version name from preferences, or "" when the key is missing. It is handed to
     * FeedbackClickListener in showFeedbackDialog.
     */
    public String label;
    public TextView coinsTextView;
    public RelativeLayout coinsListLayout;
    public ImageView drawerButton,notificationIcon;
    /**
     * Static, so one value is shared by all instances. Each onCreate replaces it, and the drawer
     * slide handler moves whichever view it holds at that moment.
     */
    public static View rootView;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the try block, so label is set even if the layout setup below throws.
        label = getSharedPreferences("My Preferences", Context.MODE_PRIVATE).getString("versionName", "");
        // Any exception here is caught and logged, and every step after the failing one is
        // skipped, so the fields assigned later stay null.
        try {

            setContentView(R.layout.activity_main);

            androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            // setStatusBarColor exists only from API 21. The status bar colour applies only when
            // the window draws system bar backgrounds and the translucent status flag is cleared.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

            }

            firebaseAuth = FirebaseAuth.getInstance();

            coinsTextView  = findViewById(R.id.toolbar_totel_coin);
            Log.e("testing", "onCreate:COIN_11 "+ getSharedPreferences("My Preferences", Context.MODE_PRIVATE)
                    .getString("Coins", ""));
            // The balance is shown with a leading space. A missing "Coins" key shows just the
            // space.
            coinsTextView.setText(" "+getSharedPreferences("My Preferences", Context.MODE_PRIVATE).getString("Coins",""));

            ////////   below manage Fragment MainActivity navigation bar tabs
            tabLayout = (TabLayout) findViewById(R.id.tabLayout);
            viewPager = (ViewPager) findViewById(R.id.pager);
            notificationIcon = (ImageView) findViewById(R.id.notification_icon_toolbar);
            navigationView = (NavigationView) findViewById(R.id.nav_view);

            TextView navUserName = navigationView.getHeaderView(0).findViewById(R.id.txt_drawer_user_name);
            FirebaseUser currentUser = firebaseAuth.getCurrentUser();
            // Throws NullPointerException when nobody is signed in. The catch below logs it, and
            // setup stops here, so the drawer, tabs and listeners are never wired.
            Objects.requireNonNull(currentUser);
            navUserName.setText(currentUser.getDisplayName());

            TextView navCoins = navigationView.getHeaderView(0).findViewById(R.id.toolbar_totel_coin_show_text_view);
            navCoins.setText(" "+getSharedPreferences("My Preferences", Context.MODE_PRIVATE).getString("Coins",""));

            ImageView navUserImage = navigationView.getHeaderView(0).findViewById(R.id.img_drawer_user_image);
            // Picasso loads the user's photo into the header image in the background. The null
            // callback means success and failure go unreported.
            Picasso.with(this).load(firebaseAuth.getCurrentUser().getPhotoUrl()).into(navUserImage,null);

            navigationView.getHeaderView(0);

            rootView = findViewById(R.id.rootView);
            drawerLayout = findViewById(R.id.drawer_layout);
            navigationView.setNavigationItemSelectedListener(this);
            coinsListLayout = (RelativeLayout)findViewById(R.id.toolbar_totel_coin_show_list);

            androidx.appcompat.widget.Toolbar mToolbar = (androidx.appcompat.widget.Toolbar) findViewById(R.id.toolbar_main_activity);

            drawerButton = (ImageView) findViewById(R.id.img_drawer);

            // The anonymous subclass overrides three drawer callbacks. Opening reports a full
            // slide (1) to the base arrow drawable and closing reports none (0), and each sets the
            // action bar description to the action now available.
            drawerToggle = new ActionBarDrawerToggle(this, drawerLayout,  R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

                // drawer opened: update the action bar description
                @Override
                public void onDrawerOpened(View drawerView) {
                    super.onDrawerSlide(drawerView, 1);
                    if (isDrawerIndicatorEnabled()) {
                        getDrawerToggleDelegate().setActionBarDescription(R.string.navigation_drawer_close);
                    }

                }

                // slide the content together with the drawer
                @Override
                public void onDrawerSlide(View v, float slideOffset) {
                    if (isDrawerSlideAnimationEnabled()){
                        // Clamps the offset into 0..1 before passing it to the arrow. With slide
                        // animation off, the arrow is held at 0.
                        super.onDrawerSlide(v, Math.min(1f, Math.max(0, slideOffset)));
                    }
                    else{
                        super.onDrawerSlide(v, 0f);
                    }

                    // Uses the raw offset. For a 300 px wide drawer at half open (0.5), the
                    // content shifts 150 px right, and at fully open it shifts 300 px, so the
                    // content moves with the drawer.
                    float moveFactor = (navigationView.getWidth() * slideOffset);
                    rootView.setTranslationX(moveFactor);
                }

                // drawer closed: update the action bar description
                @Override
                public void onDrawerClosed(View drawerView) {
                    super.onDrawerSlide(drawerView, 0);
                    if (isDrawerIndicatorEnabled()) {
                        getDrawerToggleDelegate().setActionBarDescription(R.string.navigation_drawer_open);
                    }
                }

            };
            // register the toggle as a drawer listener
            drawerLayout.addDrawerListener(drawerToggle);
            // Matches the arrow to whether the drawer is already open when the screen is built,
            // for example after the activity is restored.
            drawerToggle.onDrawerSlide(drawerLayout, drawerLayout.isDrawerOpen(GravityCompat.START) ? 1f : 0f);
            if (drawerToggle.isDrawerIndicatorEnabled()){
                getDrawerToggleDelegate().setActionBarUpIndicator(drawerToggle.getDrawerArrowDrawable(), drawerLayout.isDrawerOpen(GravityCompat.START)
                        ? R.string.navigation_drawer_close
                        : R.string.navigation_drawer_open);
            }

            // hide the drawer indicator
            if (drawerToggle.isDrawerIndicatorEnabled()) {
                // The toolbar indicator is hidden once it is set up. The custom drawerButton opens
                // the drawer instead.
                drawerToggle.setDrawerIndicatorEnabled(false);
            }

            notificationIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                @SuppressLint("ResourceType")
                public void onClick(View v) {
                    // popBackStack only queues its pop, so the entry indices stay valid for the
                    // whole loop. For an entry with a null name, like those added below, each call
                    // pops just the top entry, so count calls clear the stack before the new
                    // fragment is added.
                    int count = getSupportFragmentManager().getBackStackEntryCount();
                    // pop the entries currently on the back stack
                    if (count > 0) {
                        for (int i = 0; i < count; i++) {
                            FragmentManager.BackStackEntry backStackEntry = getSupportFragmentManager().getBackStackEntryAt(i);
                            final String tag = backStackEntry.getName();
                            getSupportFragmentManager().popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }
                    }
                    NotificationFragment fragment = new NotificationFragment();
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // The four animations are enter, exit, pop-enter and pop-exit, in that order.
                    transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_left);
                    // 1 is the add operation
                    transaction.add(R.id.main_frame_container, fragment, NotificationFragment.class.getName());
                    // Adding the fragment to the back stack lets the back button remove the
                    // notification fragment again.
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
            });

            drawerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    drawerLayout.openDrawer(Gravity.LEFT);

                }
            });

            coinsListLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the coin history screen on top of this one without finishing this
                    // activity.
                    Intent intent_1 = new Intent(MainActivity.this, CoinsHistoryActivity.class);
                    startActivity(intent_1);
                }
            });

            //Creating a FrgamentPagerAdapter to manager fragments switch
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);     //Used to set whether the TabLayout should be fixed width or scrollable
            // Fragments and titles are added in matching pairs, one title per fragment, in tab
            // order from Home to Redeem. Both lists are filled before the adapter is attached.
            pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

            pagerAdapter.fragmentList.add(new HomeFragment());
            pagerAdapter.fragmentTitleList.add("Home");
            pagerAdapter.fragmentList.add(new VideosFragment());
            pagerAdapter.fragmentTitleList.add("Videos");
            pagerAdapter.fragmentList.add(new SurveyFragment());
            pagerAdapter.fragmentTitleList.add("Survey");
            pagerAdapter.fragmentList.add(new InviteFragment());
            pagerAdapter.fragmentTitleList.add("Invite & Earn");
            pagerAdapter.fragmentList.add(new GamesFragment());
            pagerAdapter.fragmentTitleList.add("Games");
            pagerAdapter.fragmentList.add(new RedeemFragment());
            pagerAdapter.fragmentTitleList.add("Redeem");

            //Adding adapter to pager
            viewPager.setAdapter(pagerAdapter);

            //Adding onTabSelectedListener to swipe views
            tabLayout.setupWithViewPager(viewPager);
            TabLayout.OnTabSelectedListener tabLayoutListener = (new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                }
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    // Reselecting a tab points the pager at the page already showing and logs its
                    // position.
                    viewPager.setCurrentItem(tab.getPosition());
                    Log.e("testing", "onTabRESelected: "+tab.getPosition());
                }
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }
            });
            tabLayout.addOnTabSelectedListener(tabLayoutListener);

            // Opens on the first tab, Home.
            viewPager.setCurrentItem(0);///init first fragment//////
        }
        catch (Exception e){

            e.printStackTrace();
            Log.w("testing", "onCreate: MainActivity" +e);
        }

    }

    /**
     * Rereads "Coins" on every call, so the caller must save the new balance before calling. Only
     * the toolbar count changes here; the drawer header count set in onCreate stays as it was.
     */
    @Override
    public void refreshCoins(Context context) {
        Log.e("testing", "onClick: COINS _1"+
                getSharedPreferences("My Preferences", Context.MODE_PRIVATE)
                        .getString("Coins",""));
        coinsTextView.setText(" "+getSharedPreferences("My Preferences", Context.MODE_PRIVATE)
                .getString("Coins",""));
    }

    /**
     * An inner class, so each instance carries a reference to the activity that created it. One
     * instance is shared by both dialog button listeners.
     */
    public class EmptyHolder {
        public final MainActivity mainActivity = MainActivity.this;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Only the help item and the feedback item start an action. Every selection closes the
        // drawer and returns true, so the item is shown as selected.
        if (item.getItemId() == R.id.nav_how_it_works) {
            startActivity(new Intent(this, HelpAndFaqActivity.class));
        } else if (item.getItemId() == R.id.nav_feedback) {
            showFeedbackDialog();
        }
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /** A dialog whose text goes to support by e-mail, with the user id and the app version. */
    public void showFeedbackDialog() {
        // A new dialog is built on every call. The user id defaults to 0 when the preference is
        // missing, and the app name is passed twice, once for each of the listener's two string
        // parameters.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_feedback);
        EmptyHolder holder = new EmptyHolder();
        String appName = getString(R.string.app_name);
        dialog.findViewById(R.id.btn_submit).setOnClickListener(new FeedbackClickListener(holder,
                dialog.findViewById(R.id.edt_feedback),
                getSharedPreferences("My Preferences", Context.MODE_PRIVATE).getInt("userId", 0),
                appName, appName, label, this));
        // The close button's listener gets the same holder and the dialog it should act on.
        dialog.findViewById(R.id.btn_close).setOnClickListener(new DismissClickListener(holder, dialog));
        dialog.show();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Inflates the "main" menu and then defers to the base class, which returns true so the
        // menu is shown.
        return super.onCreateOptionsMenu(menu);
    }

}
