package com.welbero.android.Activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import b.b.c.j;
import b.m.b.e_2;

import app.rewards.ui.adapter.TabPagerAdapter;
import app.invite.GamesFragment;
import app.rewards.ui.fragment.HomeFragment;
import app.invite.InviteFragment;
import app.invite.NotificationFragment;
import app.rewards.ui.fragment.RedeemFragment;
import app.rewards.ui.fragment.SurveyFragment;
import app.invite.VideosFragment;
import app.rewards.ui.callback.RewardHost;
import c.g.b.k.r;
import c.i.a.t;

import com.welbero.android.R;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.Objects;

public class MainActivity extends j implements NavigationView.a_2, RewardHost {

    
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public TabLayout tabLayout;   //here we define tablayout to manage tabs on main activity
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    public FirebaseAuth firebaseAuth;
    public b.b.c.b_2 drawerToggle;
    public String label;
    public TextView coinsTextView;
    public RelativeLayout coinsListLayout;
    public ImageView drawerButton,notificationIcon;
    /**
     * Static, so it holds the view of the most recently created instance. The drawer slide
     * callback moves this view.
     */
    public static View rootView;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception from here on is only logged. Every step after the failing one is skipped,
        // including drawer, tabs and click listeners.
        try {

            setContentView(R.layout.activity_main);

            androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) findViewById(R.id.toolbar);
            J(toolbar);

            // setStatusBarColor exists only from API 21, so older devices keep the default status
            // bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // The translucent flag must be cleared, or the status bar color set below is not
                // drawn.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().setStatusBarColor(b.i.c.a_2.a(this, R.color.colorPrimaryDark));

            }

            firebaseAuth = FirebaseAuth.getInstance();

            coinsTextView  = findViewById(R.id.toolbar_totel_coin);
            Log.e("testing", "onCreate:COIN_11 "+ getSharedPreferences("My Preferences", Context.MODE_PRIVATE)
                    .getString("Coins", ""));
            // The leading space is kept on purpose in every coin label. With no stored "Coins"
            // value the label shows only that space.
            coinsTextView.setText(" "+getSharedPreferences("My Preferences", Context.MODE_PRIVATE).getString("Coins",""));

            ////////   below manage Fragment MainActivity navigation bar tabs
            tabLayout = (TabLayout) findViewById(R.id.tabLayout);
            viewPager = (ViewPager) findViewById(R.id.pager);
            notificationIcon = (ImageView) findViewById(R.id.notification_icon_toolbar);
            navigationView = (NavigationView) findViewById(R.id.nav_view);

            // All drawer header views are looked up in header 0.
            TextView navUserName = navigationView.c(0).findViewById(R.id.txt_drawer_user_name);
            r currentUser = firebaseAuth.f;
            // Throws when no user is signed in. The catch then skips the rest of setup, leaving
            // drawer and tabs inert.
            Objects.requireNonNull(currentUser);
            navUserName.setText(currentUser.y());

            TextView navCoins = navigationView.c(0).findViewById(R.id.toolbar_totel_coin_show_text_view);
            navCoins.setText(" "+getSharedPreferences("My Preferences", Context.MODE_PRIVATE).getString("Coins",""));

            ImageView navUserImage = navigationView.c(0).findViewById(R.id.img_drawer_user_image);
            t.g(this).d(firebaseAuth.f.C()).d(navUserImage,null);

            navigationView.c(0);

            rootView = findViewById(R.id.rootView);
            drawerLayout = findViewById(R.id.drawer_layout);
            navigationView.setNavigationItemSelectedListener(this);
            coinsListLayout = (RelativeLayout)findViewById(R.id.toolbar_totel_coin_show_list);

            androidx.appcompat.widget.Toolbar mToolbar = (androidx.appcompat.widget.Toolbar) findViewById(R.id.toolbar_main_activity);

            drawerButton = (ImageView) findViewById(R.id.img_drawer);

            drawerToggle = new b.b.c.b_2(this, drawerLayout,  R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

                // drawer opened: update the action bar description
                @Override
                public void b(View drawerView) {
                    f(1);
                    if (f) {
                        a.a(h);
                    }

                }

                // slide the content together with the drawer
                @Override
                public void c(View v, float slideOffset) {
                    if (d){
                        // The offset goes into f clamped to 0..1 only while d holds; otherwise f
                        // gets 0.
                        f(Math.min(1f, Math.max(0, slideOffset)));
                    }
                    else{
                        f(0f);
                    }

                    // Content moves with the drawer, e.g. a 300px wide drawer at offset 0.5 shifts
                    // rootView by 150px.
                    float moveFactor = (navigationView.getWidth() * slideOffset);
                    rootView.setTranslationX(moveFactor);
                }

                // drawer closed: update the action bar description
                @Override
                public void d(View drawerView) {
                    f(0);
                    if (f) {
                        a.a(g);
                    }
                }

            };
            // register the toggle as a drawer listener
            if (drawerLayout.u == null) {
                drawerLayout.u = new ArrayList<>();
            }
            drawerLayout.u.add(drawerToggle);
            // 8388611 is Gravity.START. The initial state matches whether the start drawer is
            // already open.
            drawerToggle.f(drawerToggle.b_4.n(8388611) ? 1f : 0f);
            if (drawerToggle.f){
                drawerToggle.e(drawerToggle.c, drawerToggle.b_4.n(8388611)
                        ? drawerToggle.h
                        : drawerToggle.g);
            }

            // hide the drawer indicator
            if (drawerToggle.f) {
                drawerToggle.e(drawerToggle.e, 0);
                drawerToggle.f = false;
            }

            notificationIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                @SuppressLint("ResourceType")
                public void onClick(View v) {
                    e_2 activity = MainActivity.this;
                    int count = activity.A().J();
                    // pop the entries currently on the back stack
                    if (count > 0) {
                        for (int i = 0; i < count; i++) {
                            b.m.b.r.e_2 backStackEntry = activity.A().d.get(i);
                            final String tag = backStackEntry.d();
                            activity.A().Y(tag, 1);
                        }
                    }
                    e_2 activity1 = MainActivity.this;
                    NotificationFragment fragment = new NotificationFragment();
                    b.m.b.r fragmentManager = activity1.A();
                    b.m.b.a_2 transaction = new b.m.b.a_2(fragmentManager);
                    transaction.l(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_left);
                    // 1 is the add operation
                    transaction.i(R.id.main_frame_container, fragment, NotificationFragment.class.getName(), 1);
                    transaction.e(null);
                    transaction.f();
                }
            });

            drawerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    drawerLayout.s(3);

                }
            });

            coinsListLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent_1 = new Intent(MainActivity.this, CoinsHistoryActivity.class);
                    startActivity(intent_1);
                }
            });

            //Creating a FrgamentPagerAdapter to manager fragments switch
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);     //Used to set whether the TabLayout should be fixed width or scrollable
            pagerAdapter = new TabPagerAdapter(A());

            // Fragments and titles are added in pairs. Index i in both lists must refer to the
            // same tab, and this order is the tab order.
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
            TabLayout.d_2 tabLayoutListener = (new TabLayout.d_2() {
                @Override
                public void b(TabLayout.g_2 tab) {
                    // tab.d is used directly as the page index, so it must match the adapter order
                    // above.
                    viewPager.setCurrentItem(tab.d);
                }
                @Override
                public void c(TabLayout.g_2 tab) {
                    viewPager.setCurrentItem(tab.d);
                    Log.e("testing", "onTabRESelected: "+tab.d);
                }
                @Override
                public void a(TabLayout.g_2 tab) {
                }
            });
            // Guards against registering the same listener twice.
            if (!tabLayout.F.contains(tabLayoutListener)) {
                tabLayout.F.add(tabLayoutListener);
            }

            // Page 0 is Home, per the adapter order above.
            viewPager.setCurrentItem(0);///init first fragment//////
        }
        catch (Exception e){

            e.printStackTrace();
            Log.w("testing", "onCreate: MainActivity" +e);
        }

    }

    /**
     * Re-reads the stored coin value so the toolbar label matches it. Needs coinsTextView, which
     * onCreate assigns only if setup reached it.
     */
    @Override
    public void refreshCoins(Context context) {
        Log.e("testing", "onClick: COINS _1"+
                getSharedPreferences("My Preferences", Context.MODE_PRIVATE)
                        .getString("Coins",""));
        coinsTextView.setText(" "+getSharedPreferences("My Preferences", Context.MODE_PRIVATE)
                .getString("Coins",""));
    }

    public class EmptyHolder {
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        invalidateOptionsMenu();
        return super.onCreateOptionsMenu(menu);
    }

}
