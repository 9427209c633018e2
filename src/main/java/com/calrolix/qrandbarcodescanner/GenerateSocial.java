/*
 * Builds a QR code for a social network link. The user picks one of five networks from a dialog,
 * then types either a handle or ID, or a full URL, in a tabbed pager. The accept menu action turns
 * that input into a URL and hands it to ScanResults. Each network choice rebuilds the pager with a
 * fresh TabFragmentAdapter, new fragment instances, a new TabLayoutMediator and an indicator bar
 * sized to the tab count. The chosen network is kept only as the text of tv_socialList, which
 * onOptionsItemSelected compares against the same labels. The fragment fields set during selection
 * decide which input field is read. Banner ads load unless a stored preference disables them, and
 * the ad view follows the activity's pause, resume and destroy.
 */
package com.calrolix.qrandbarcodescanner;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class GenerateSocial extends AppCompatActivity {

    TextView tv_socialList, tv_openSocialWebsite;
    ImageView iv_socialIcon;
    /**
     * v_socialType holds the label last picked in the dialog; v_notes is filled by
     * onOptionsItemSelected and sent as the scanNotes extra.
     */
    String v_removeAds, v_socialType, v_notes;
    /**
     * Static, so every instance of the activity shares one value and each network selection
     * overwrites it. onCreate sets the Facebook values, and the Youtube branch changes only v_url,
     * so v_userName keeps what the previous selection left.
     */
    public static String v_url, v_userName;
    String html;
    /**
     * Static, and reassigned on every onCreate from the same "MyPrefs" file.
     */
    private static SharedPreferences sharedPref;
    AlertDialog.Builder builder;
    EditText et_username, et_url;
    ImageButton ib_phoneNumberClear;
    /**
     * Kept as a field so the lifecycle methods at the end of the class can pause, resume and
     * destroy the same ad view.
     */
    private AdView mAdView;


    /**
     * The index here is the dialog position i: 0 Facebook, 1 Instagram, 2 Youtube, 3 Telegram, 4
     * Twitter. onOptionsItemSelected compares these same strings with equals, so renaming an entry
     * here requires the matching check there to change too.
     */
    private String[] listItemsFirstRow = {"Facebook", "Instagram", "Youtube", "Telegram", "Twitter" };
    /**
     * Must be at least as long as listItemsFirstRow, because MyAdapter.getCount uses that array's
     * length while getView indexes this one with the same position.
     */
    private String[] listItemsSecondRow = {"", "", "", "", "" };
    /**
     * Width in pixels of the sliding indicator: the tab strip width divided by the tab count. It
     * is written in the posted runnables and read by every onPageScrolled callback.
     */
    private int indicatorWidth;
    TabLayout mTabs;
    View mIndicator;
    /**
     * Replaced by a new instance on each network selection; only the newest one is attached to the
     * pager.
     */
    TabFragmentAdapter adapter;
    ViewPager2 mViewPager;
    /**
     * These are set only by the selection branches, and onOptionsItemSelected calls isResumed on
     * them. The field for the current network must therefore already hold the fragment placed in
     * the pager. f_facebookId serves Facebook, f_username serves Instagram, Telegram and Twitter,
     * and f_channelId and f_videoId serve Youtube.
     */
    Fragment f_username, f_facebookId, f_channelId, f_videoId, f_url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so whatever it changes on this activity is in place when
        // the layout is inflated and the string resources below are read.
        ChangeLocalization.setLocale(this);
        setContentView(R.layout.generate_social);
        getSupportActionBar().setTitle(Html.fromHtml("<medium>" + getResources().getString(R.string.social_networks) + "</medium>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Banner ads, hidden if ads were removed
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView = findViewById(R.id.adView);
        // removeAds is stored as a string. Ads are hidden only when the value contains "true"; a
        // missing key yields the empty default, so the banner loads.
        sharedPref = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        v_removeAds = sharedPref.getString("removeAds", "");
        if (v_removeAds != null && v_removeAds.contains("true")){
            mAdView.setVisibility(View.GONE);
        } else {
            mAdView.loadAd(adRequest);
        }
        tv_socialList = findViewById(R.id.socialList);
        tv_openSocialWebsite = findViewById(R.id.openSocialWebsite);
        iv_socialIcon = findViewById(R.id.socialIcon);
        mTabs = findViewById(R.id.tab_layout);
        // The first color is for unselected tabs and the second for the selected tab.
        mTabs.setTabTextColors(ContextCompat.getColor(this, R.color.singleViewText), ContextCompat.getColor(this, R.color.white));
        mIndicator = findViewById(R.id.indicator);
        mViewPager = findViewById(R.id.view_pager);
        // Swiping is disabled, so pages change only through tab taps. The mediator turns each tap
        // into a pager scroll, which still drives onPageScrolled and moves the indicator.
        mViewPager.setUserInputEnabled(false);
        et_username = findViewById(R.id.frag_username);
        et_url = findViewById(R.id.url);

        adapter = new TabFragmentAdapter(this);

        // Default values on start
        tv_socialList.setText("Facebook");
        // This start state repeats the Facebook branch of the selection dialog, so opening the
        // screen looks the same as choosing index 0. The label "Facebook" set just above is what
        // onOptionsItemSelected matches.
        mTabs.setVisibility(View.VISIBLE);
        tv_openSocialWebsite.setVisibility(View.VISIBLE);
        iv_socialIcon.setImageResource(R.drawable.ic_facebook);
        v_url = "Facebook URL";
        v_userName = "Facebook ID";
        // The anchor is parsed into a Spanned, and LinkMovementMethod makes the link respond to
        // taps. Without the movement method the text would render as a link but would not open
        // anything.
        html = "<a href=\"https://www.facebook.com\">" + getResources().getString(R.string.open) + "</a>";
        Spanned result = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
        tv_openSocialWebsite.setMovementMethod(LinkMovementMethod.getInstance());
        tv_openSocialWebsite.setText(result);

        mTabs.removeAllTabs();
        adapter.notifyDataSetChanged();
        adapter = new TabFragmentAdapter(this);

        // Facebook uses f_facebookId rather than f_username, and onOptionsItemSelected checks that
        // field for this network.
        f_facebookId = new FragmentUsername();
        f_url = new FragmentURL();

        adapter.addFragment(f_facebookId, "FACEBOOK");
        adapter.addFragment(f_url, "URL");

        // The adapter must be set before attach, because TabLayoutMediator reads the pager's
        // adapter when attached to create one tab per page; attaching first fails.
        mViewPager.setAdapter(adapter);

        // Tab labels follow the order the fragments were added: position 0 is the ID page, and any
        // other position is the URL page.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(mTabs, mViewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                if (position == 0){
                    tab.setText("Facebook ID");
                } else {
                    tab.setText("URL");
                }
            }
        });

        tabLayoutMediator.attach();

        // Posted so that the tab strip has been laid out and getWidth returns its measured size.
        // The width is split evenly with integer division: for example, 1080 px over 2 tabs gives
        // 540, and over Youtube's 3 tabs gives 360.
        mTabs.post(new Runnable() {
            @Override
            public void run() {
                indicatorWidth = mTabs.getWidth() / mTabs.getTabCount();
                FrameLayout.LayoutParams indicatorParams = (FrameLayout.LayoutParams) mIndicator.getLayoutParams();
                indicatorParams.width = indicatorWidth;
                mIndicator.setLayoutParams(indicatorParams);
            }
        });

        // Slides the indicator along with the pager. leftMargin is indicatorWidth times the
        // fractional page position. For example, with a width of 540, halfway from page 0 to page
        // 1 (position 0, offset 0.5) gives 270, and settling on page 1 gives 540.
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                FrameLayout.LayoutParams indicatorParams = (FrameLayout.LayoutParams) mIndicator.getLayoutParams();
                indicatorParams.leftMargin = (int) (indicatorWidth * (position + positionOffset));
                mIndicator.setLayoutParams(indicatorParams);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });


        // Tapping the network label opens the list dialog. Each branch below repeats the onCreate
        // setup with its own icon, link, labels and fragments.
        tv_socialList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder = new AlertDialog.Builder(GenerateSocial.this);
                    // i is the tapped row of MyAdapter, which equals the index into
                    // listItemsFirstRow. The label is copied into tv_socialList because that text
                    // is the only record of the network that onOptionsItemSelected reads.
                    builder.setAdapter(new MyAdapter(), (dialogInterface, i) -> {
                        v_socialType = listItemsFirstRow[i];
                        tv_socialList.setText(v_socialType);

                        // Separate if blocks rather than else-if; since i is a single index,
                        // exactly one of the five runs.
                        if (i == 0) {
                            mTabs.setVisibility(View.VISIBLE);
                            tv_openSocialWebsite.setVisibility(View.VISIBLE);
                            iv_socialIcon.setImageResource(R.drawable.ic_facebook);
                            v_url = "Facebook URL";
                            v_userName = "Facebook ID";

                            html = "<a href=\"https://www.facebook.com\">" + getResources().getString(R.string.open) + "</a>";
                            Spanned result = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
                            tv_openSocialWebsite.setMovementMethod(LinkMovementMethod.getInstance());
                            tv_openSocialWebsite.setText(result);

                            // Fresh fragments and a fresh adapter are created each time instead of
                            // reusing the old ones. The pager gets the new adapter before the new
                            // mediator attaches.
                            mTabs.removeAllTabs();
                            adapter.notifyDataSetChanged();
                            adapter = new TabFragmentAdapter(GenerateSocial.this);

                            f_facebookId = new FragmentUsername();
                            f_url = new FragmentURL();

                            adapter.addFragment(f_facebookId, "FACEBOOK");
                            adapter.addFragment(f_url, "URL");

                            mViewPager.setAdapter(adapter);

                            // A new mediator is built for the new adapter so that the tab labels
                            // match this network's pages.
                            TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(mTabs, mViewPager, new TabLayoutMediator.TabConfigurationStrategy() {
                                @Override
                                public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                                    if (position == 0) {
                                        tab.setText("Facebook ID");
                                    } else {
                                        tab.setText("URL");
                                    }
                                }
                            });

                            tabLayoutMediator.attach();

                            // Runs again after the new tabs exist, since the tab count can differ
                            // from that of the previous network: Youtube has 3, the others 2.
                            mTabs.post(new Runnable() {
                                @Override
                                public void run() {
                                    indicatorWidth = mTabs.getWidth() / mTabs.getTabCount();
                                    FrameLayout.LayoutParams indicatorParams = (FrameLayout.LayoutParams) mIndicator.getLayoutParams();
                                    indicatorParams.width = indicatorWidth;
                                    mIndicator.setLayoutParams(indicatorParams);
                                }
                            });

                            mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                                    FrameLayout.LayoutParams indicatorParams = (FrameLayout.LayoutParams) mIndicator.getLayoutParams();
                                    indicatorParams.leftMargin = (int) (indicatorWidth * (position + positionOffset));
                                    mIndicator.setLayoutParams(indicatorParams);
                                }

                                @Override
                                public void onPageSelected(int position) {
                                    super.onPageSelected(position);
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {
                                    super.onPageScrollStateChanged(state);
                                }
                            });

                        }

                        // Instagram takes v_userName from a string resource, so that label follows
                        // the current locale's resources.
                        if (i == 1) {
                            mTabs.setVisibility(View.VISIBLE);
                            tv_openSocialWebsite.setVisibility(View.VISIBLE);
                            iv_socialIcon.setImageResource(R.drawable.ic_instagram);
                            html = "<a href=\"https://www.instagram.com\">" + getResources().getString(R.string.open) + "</a>";
                            Spanned result = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
                            tv_openSocialWebsite.setMovementMethod(LinkMovementMethod.getInstance());
                            tv_openSocialWebsite.setText(result);
                            v_url = "Instagram URL";
                            v_userName = getResources().getString(R.string.username);

                            mTabs.removeAllTabs();
                            adapter.notifyDataSetChanged();
                            adapter = new TabFragmentAdapter(GenerateSocial.this);

                            f_username = new FragmentUsername();
                            f_url = new FragmentURL();

                            // The Instagram username page is held in f_username, which
                            // onOptionsItemSelected checks for Instagram.
                            adapter.addFragment(f_username, "INSTAGRAMUSER");
                            adapter.addFragment(f_url, "URL");

                            mViewPager.setAdapter(adapter);

                            TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(mTabs, mViewPager, new TabLayoutMediator.TabConfigurationStrategy() {
                                @Override
                                public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                                    if (position == 0) {
                                        tab.setText(getResources().getString(R.string.username));
                                    } else {
                                        tab.setText("URL");
                                    }
                                }
                            });

                            tabLayoutMediator.attach();

                            mTabs.post(new Runnable() {
                                @Override
                                public void run() {
                                    indicatorWidth = mTabs.getWidth() / mTabs.getTabCount();
                                    FrameLayout.LayoutParams indicatorParams = (FrameLayout.LayoutParams) mIndicator.getLayoutParams();
                                    indicatorParams.width = indicatorWidth;
                                    mIndicator.setLayoutParams(indicatorParams);
                                }
                            });

                            mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                                    FrameLayout.LayoutParams indicatorParams = (FrameLayout.LayoutParams) mIndicator.getLayoutParams();
                                    indicatorParams.leftMargin = (int) (indicatorWidth * (position + positionOffset));
                                    mIndicator.setLayoutParams(indicatorParams);
                                }

                                @Override
                                public void onPageSelected(int position) {
                                    super.onPageSelected(position);
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {
                                    super.onPageScrollStateChanged(state);
                                }
                            });
                        }

                        // Youtube gets three pages: URL first, then video ID, then channel ID.
                        // Only v_url is set here.
                        if (i == 2) {
                            mTabs.setVisibility(View.VISIBLE);
                            tv_openSocialWebsite.setVisibility(View.VISIBLE);
                            iv_socialIcon.setImageResource(R.drawable.ic_youtube);
                            html = "<a href=\"https://www.youtube.com\">" + getResources().getString(R.string.open) + "</a>";
                            Spanned result = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
                            tv_openSocialWebsite.setMovementMethod(LinkMovementMethod.getInstance());
                            tv_openSocialWebsite.setText(result);
                            v_url = "Youtube URL";

                            mTabs.removeAllTabs();
                            adapter.notifyDataSetChanged();
                            adapter = new TabFragmentAdapter(GenerateSocial.this);

                            new FragmentUsername();
                            f_url = new FragmentURL();
                            f_channelId = new FragmentChannelID();
                            f_videoId = new FragmentVideoID();

                            // The add order fixes page positions 0, 1 and 2. The tab labels below
                            // and the one-third indicator width depend on that order.
                            adapter.addFragment(f_url, "URL");
                            adapter.addFragment(f_videoId, "VIDEOID");
                            adapter.addFragment(f_channelId, "CHANNELID");

                            mViewPager.setAdapter(adapter);

                            // Position 0 is URL, 1 is the video ID and anything higher is the
                            // channel ID, matching the addFragment calls above.
                            TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(mTabs, mViewPager, new TabLayoutMediator.TabConfigurationStrategy() {
                                @Override
                                public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                                    if (position == 0) {
                                        tab.setText("URL");
                                    } else if (position == 1) {
                                        tab.setText(getResources().getString(R.string.video_id));
                                    } else {
                                        tab.setText(getResources().getString(R.string.channel_id));
                                    }
                                }
                            });

                            tabLayoutMediator.attach();

                            mTabs.post(new Runnable() {
                                @Override
                                public void run() {
                                    indicatorWidth = mTabs.getWidth() / mTabs.getTabCount();
                                    FrameLayout.LayoutParams indicatorParams = (FrameLayout.LayoutParams) mIndicator.getLayoutParams();
                                    indicatorParams.width = indicatorWidth;
                                    mIndicator.setLayoutParams(indicatorParams);
                                }
                            });

                            mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                                    FrameLayout.LayoutParams indicatorParams = (FrameLayout.LayoutParams) mIndicator.getLayoutParams();
                                    indicatorParams.leftMargin = (int) (indicatorWidth * (position + positionOffset));
                                    mIndicator.setLayoutParams(indicatorParams);
                                }

                                @Override
                                public void onPageSelected(int position) {
                                    super.onPageSelected(position);
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {
                                    super.onPageScrollStateChanged(state);
                                }
                            });
                        }

                        // Telegram labels its first tab from link_to_profile, and v_url is the
                        // plain label "URL".
                        if (i == 3) {
                            mTabs.setVisibility(View.VISIBLE);
                            tv_openSocialWebsite.setVisibility(View.VISIBLE);
                            iv_socialIcon.setImageResource(R.drawable.ic_telegram);
                            html = "<a href=\"https://www.telegram.org\">" + getResources().getString(R.string.open) + "</a>";
                            Spanned result = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
                            tv_openSocialWebsite.setMovementMethod(LinkMovementMethod.getInstance());
                            tv_openSocialWebsite.setText(result);
                            v_url = "URL";
                            v_userName = getResources().getString(R.string.username);

                            mTabs.removeAllTabs();
                            adapter.notifyDataSetChanged();
                            adapter = new TabFragmentAdapter(GenerateSocial.this);

                            f_username = new FragmentUsername();
                            f_url = new FragmentURL();

                            // Telegram's first page is again held in f_username, the same field
                            // Instagram and Twitter use.
                            adapter.addFragment(f_username, "TELEGRAM");
                            adapter.addFragment(f_url, "URL");

                            mViewPager.setAdapter(adapter);

                            TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(mTabs, mViewPager, new TabLayoutMediator.TabConfigurationStrategy() {
                                @Override
                                public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                                    if (position == 0) {
                                        tab.setText(getResources().getString(R.string.link_to_profile));
                                    } else {
                                        tab.setText("URL");
                                    }
                                }
                            });

                            tabLayoutMediator.attach();

                            mTabs.post(new Runnable() {
                                @Override
                                public void run() {
                                    indicatorWidth = mTabs.getWidth() / mTabs.getTabCount();
                                    FrameLayout.LayoutParams indicatorParams = (FrameLayout.LayoutParams) mIndicator.getLayoutParams();
                                    indicatorParams.width = indicatorWidth;
                                    mIndicator.setLayoutParams(indicatorParams);
                                }
                            });

                            mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                                    FrameLayout.LayoutParams indicatorParams = (FrameLayout.LayoutParams) mIndicator.getLayoutParams();
                                    indicatorParams.leftMargin = (int) (indicatorWidth * (position + positionOffset));
                                    mIndicator.setLayoutParams(indicatorParams);
                                }

                                @Override
                                public void onPageSelected(int position) {
                                    super.onPageSelected(position);
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {
                                    super.onPageScrollStateChanged(state);
                                }
                            });
                        }

                        // Twitter sets v_userName to the literal "@Username" rather than a string
                        // resource.
                        if (i == 4) {
                            mTabs.setVisibility(View.VISIBLE);
                            tv_openSocialWebsite.setVisibility(View.VISIBLE);
                            iv_socialIcon.setImageResource(R.drawable.ic_twitter);
                            html = "<a href=\"https://twitter.com\">" + getResources().getString(R.string.open) + "</a>";
                            Spanned result = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
                            tv_openSocialWebsite.setMovementMethod(LinkMovementMethod.getInstance());
                            tv_openSocialWebsite.setText(result);
                            v_url = "URL";
                            v_userName = "@Username";

                            mTabs.removeAllTabs();
                            adapter.notifyDataSetChanged();
                            adapter = new TabFragmentAdapter(GenerateSocial.this);

                            f_username = new FragmentUsername();
                            f_url = new FragmentURL();

                            // Twitter's username page is held in f_username, so
                            // onOptionsItemSelected decides between username and URL for Twitter
                            // through that field.
                            adapter.addFragment(f_username, "TWITTER");
                            adapter.addFragment(f_url, "URL");

                            mViewPager.setAdapter(adapter);

                            TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(mTabs, mViewPager, new TabLayoutMediator.TabConfigurationStrategy() {
                                @Override
                                public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                                    if (position == 0) {
                                        tab.setText(getResources().getString(R.string.username));
                                    } else {
                                        tab.setText("URL");
                                    }
                                }
                            });

                            tabLayoutMediator.attach();

                            mTabs.post(new Runnable() {
                                @Override
                                public void run() {
                                    indicatorWidth = mTabs.getWidth() / mTabs.getTabCount();
                                    FrameLayout.LayoutParams indicatorParams = (FrameLayout.LayoutParams) mIndicator.getLayoutParams();
                                    indicatorParams.width = indicatorWidth;
                                    mIndicator.setLayoutParams(indicatorParams);
                                }
                            });

                            mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                                    FrameLayout.LayoutParams indicatorParams = (FrameLayout.LayoutParams) mIndicator.getLayoutParams();
                                    indicatorParams.leftMargin = (int) (indicatorWidth * (position + positionOffset));
                                    mIndicator.setLayoutParams(indicatorParams);
                                }

                                @Override
                                public void onPageSelected(int position) {
                                    super.onPageSelected(position);
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {
                                    super.onPageScrollStateChanged(state);
                                }
                            });
                        }
                    });

                // A new builder is made on every tap. show both creates and displays the dialog,
                // and choosing a row dismisses it after the handler runs.
                builder.setTitle(getResources().getString(R.string.social_networks));
                builder.show();
            }
        });
    }

    /**
     * Supplies the rows of the network dialog: one per entry of listItemsFirstRow, each with two
     * text lines and an icon chosen by position.
     */
    class MyAdapter extends BaseAdapter {
        public int getCount() {
            return listItemsFirstRow.length;
        }

        public Object getItem(int position) {
            return listItemsFirstRow[position];
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused as they are. Both texts and the icon are overwritten below
            // for every position from 0 to 4, so a reused row never keeps another network's
            // content.
            if (convertView == null)
                convertView = getLayoutInflater().inflate(R.layout.alert_dialog_list_social, null);

            TextView firstLine = convertView.findViewById(R.id.text1);
            firstLine.setText(listItemsFirstRow[position]);
            TextView secondLine = convertView.findViewById(R.id.text2);
            secondLine.setText(listItemsSecondRow[position]);

            // The icon order must match listItemsFirstRow: positions 0 to 4 map to Facebook,
            // Instagram, Youtube, Telegram and Twitter, the same icons the selection branches
            // show.
            if (position == 0) {
                ImageView iv_socialIcon = convertView.findViewById(R.id.socialIcon);
                iv_socialIcon.setImageResource(R.drawable.ic_facebook);
            }
            if (position == 1) {
                ImageView iv_socialIcon = convertView.findViewById(R.id.socialIcon);
                iv_socialIcon.setImageResource(R.drawable.ic_instagram);
            }
            if (position == 2) {
                ImageView iv_socialIcon = convertView.findViewById(R.id.socialIcon);
                iv_socialIcon.setImageResource(R.drawable.ic_youtube);
            }
            if (position == 3) {
                ImageView iv_socialIcon = convertView.findViewById(R.id.socialIcon);
                iv_socialIcon.setImageResource(R.drawable.ic_telegram);
            }
            if (position == 4) {
                ImageView iv_socialIcon = convertView.findViewById(R.id.socialIcon);
                iv_socialIcon.setImageResource(R.drawable.ic_twitter);
            }
            return convertView;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.accept_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.accept) {
            String v_result = null;
            // The network comes from the label text. If none of the five labels matches, v_result
            // stays null and v_notes keeps its previous value.
            String socialType = tv_socialList.getText().toString();
            if (socialType.equals("Facebook")) {
                if (f_facebookId.isResumed()) {
                    // The lookup goes through the activity's view tree, so it finds the field
                    // inside the attached fragment page. The typed text is appended as it is, with
                    // no trimming or encoding.
                    v_result = "https://facebook.com/" + ((EditText) findViewById(R.id.frag_username)).getText().toString();
                    v_notes = "Facebook ID";
                } else {
                    // The URL page's text is used as the whole result, so whatever the user typed
                    // there is encoded directly.
                    v_result = ((EditText) findViewById(R.id.url)).getText().toString();
                    v_notes = "Facebook URL";
                }
            }
            if (socialType.equals("Instagram")) {
                // Instagram, Telegram and Twitter all test f_username, which holds the fragment
                // created by the most recent of those three selections.
                if (f_username.isResumed()) {
                    v_result = "https://www.instagram.com/" + ((EditText) findViewById(R.id.frag_username)).getText().toString();
                    v_notes = "Instagram username";
                } else {
                    v_result = ((EditText) findViewById(R.id.url)).getText().toString();
                    v_notes = "Instagram URL";
                }
            }
            if (socialType.equals("Youtube")) {
                if (f_channelId.isResumed()) {
                    v_result = "https://youtube.com/user/" + ((EditText) findViewById(R.id.channelID)).getText().toString();
                    v_notes = "Youtube URL";
                } else if (f_videoId.isResumed()) {
                    v_result = "https://youtu.be/" + ((EditText) findViewById(R.id.videoID)).getText().toString();
                    v_notes = "Youtube Video ID";
                } else {
                    v_result = ((EditText) findViewById(R.id.url)).getText().toString();
                    v_notes = "Youtube URL";
                }
            }
            if (socialType.equals("Telegram")) {
                if (f_username.isResumed()) {
                    v_result = "https://t.me/" + ((EditText) findViewById(R.id.frag_username)).getText().toString();
                    v_notes = "Telegram username";
                } else {
                    v_result = ((EditText) findViewById(R.id.url)).getText().toString();
                    v_notes = "Telegram URL";
                }
            }
            if (socialType.equals("Twitter")) {
                if (f_username.isResumed()) {
                    // Twitter links are built with the http scheme, unlike the other networks,
                    // which use https.
                    v_result = "http://twitter.com/" + ((EditText) findViewById(R.id.frag_username)).getText().toString();
                    v_notes = "Twitter username";
                } else {
                    v_result = ((EditText) findViewById(R.id.url)).getText().toString();
                    v_notes = "Twitter URL";
                }
            }

            // All extras are strings, including generate and scanning. ScanResults receives the
            // built text as scanText, with QR_CODE as the format and URL as the type.
            Intent startScanResults = new Intent(GenerateSocial.this, ScanResults.class);
            startScanResults.putExtra("scanText", v_result);
            startScanResults.putExtra("scanFormat", "QR_CODE");
            startScanResults.putExtra("scanType", "URL");
            startScanResults.putExtra("generate", "true");
            startScanResults.putExtra("scanning", "false");
            startScanResults.putExtra("scanNotes", v_notes);
            // The activity stays on the back stack, so returning from ScanResults shows the same
            // inputs.
            startActivity(startScanResults);

        }

        // Returning false lets normal menu processing continue, for accept as well as other items.
        // For the home button this leads to onSupportNavigateUp, since up navigation is enabled in
        // onCreate.
        return false;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves exactly like the back button, so it returns to the previous screen
        // rather than a fixed parent.
        onBackPressed();
        return true;
    }

    @Override
    public void onPause() {
        // The null check covers an onCreate that never reached the findViewById call. The ad view
        // is paused before the activity itself pauses.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumed only after super.onResume, the reverse of the order used in onPause.
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // The ad view is released before super.onDestroy, while the activity is still alive.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
