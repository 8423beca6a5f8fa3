/*
 * Builds an editor-pick content page from its launch URI. loadEditorPick reads the title query
 * parameter, writes a JSON page description with one tab whose two sub-tabs point at the same
 * curation list URL sorted new and old, and parses it with Jackson into model.info. setupContent
 * inflates a ViewPager into the content view and hands it the tabs from model.info. It sets the
 * tab bar's visibility from whether there is more than one tab, and binds the bar only in that
 * case. setupContent finds tabs only if model.info was filled before it runs; otherwise the
 * adapter gets null tabs and the bar is not bound.
 */
package kr.co.raltalin.videoplayer.sub.editorpick;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.core.io.JsonStringEncoder;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.tabs.TabLayout;

import contentpage.BaseContentActivity;

import java.io.IOException;
import java.util.ArrayList;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.network.datatype.sub.ContentHomeInfo;
import kr.co.raltalin.videoplayer.network.datatype.sub.ContentHomeTabInfo;

import pickpage.EditorPickModel;
import pickpage.EditorPickPagerAdapter;
import pickpage.TabPageListener;
import pickpage.TabSelectionListener;

import util.TabLayoutBinder;
import util.TabSizeConfig;
import util.UrlUtils;
import util.ViewUtils;

public final class EditorPickActivity extends BaseContentActivity<EditorPickModel> {

    public static final int DEFAULT_VALUE = 0x0;

    @Override
    public final EditorPickModel createModel() {
        return new EditorPickModel();
    }

    @Override
    public final void setupContent(Bundle savedInstanceState) {
        super.setupContent(savedInstanceState);

        // The ViewPager goes into R.id.content; without that view nothing else in setupContent
        // runs, including the tab bar setup.
        ViewGroup context = findViewById(R.id.content);
        if(context != null){
            // Inflated with no parent, so it is added by hand below; the cast requires the
            // layout's root to be a ViewPager.
            ViewPager mainviewPager = (ViewPager) View.inflate(this, R.layout.layout_view_pager_common, null);
            if(mainviewPager != null){
                context.addView(mainviewPager);

                EditorPickPagerAdapter pagerAdapter = null;

                ArrayList<ContentHomeTabInfo> tabs = null;
                // Tabs stay null when launchParams is not an EditorPickModel or its info has not
                // been filled yet.
                if (launchParams instanceof EditorPickModel) {
                    EditorPickModel model = (EditorPickModel) launchParams;
                    if (model.info != null) {
                        tabs = model.info.tabs;
                    }
                }
                pagerAdapter = new EditorPickPagerAdapter(getSupportFragmentManager());
                // launchParams is set on the adapter before setTabs, and the adapter is attached
                // even when tabs is null.
                pagerAdapter.launchParams = launchParams;
                pagerAdapter.setTabs(tabs);
                mainviewPager.setAdapter(pagerAdapter);

                TabPageListener listener = null;
                // The page-change listener is attached only for EditorPickModel launches; it
                // passes page changes to a TabSelectionListener that holds this activity.
                if (launchParams instanceof EditorPickModel) {
                    TabSelectionListener tabs1 = new TabSelectionListener(this);
                    listener = new TabPageListener(tabs1);
                }
                if(listener != null){
                    mainviewPager.addOnPageChangeListener(listener);
                }

                boolean isHomeAligMent = false;
                if (launchParams instanceof EditorPickModel) {
                    EditorPickModel model = (EditorPickModel) launchParams;
                    if (model.info != null) {
                        ContentHomeInfo details = model.info;
                        String tabAlignment = details.tab_alignment;
                        // Only the exact, case-sensitive value center selects centred tabs; null,
                        // left or any other value gives left alignment. The JSON built in
                        // loadEditorPick says left, so such pages get 3.
                        isHomeAligMent = tabAlignment != null && tabAlignment.equals("center") ? true : false;
                    }
                }
                // 1 centres the tabs, 3 aligns them to the left
                int alignment = isHomeAligMent ? 1 : 3;

                int tabSize = 0;
                if (tabs != null) {
                    tabSize = tabs.size();
                }

                // A single tab does not count: with the one tab that loadEditorPick writes,
                // tabSize is 1, hasTabs is false, and the tab layout is not bound.
                boolean hasTabs = tabSize > 1;
                TabLayout tabLayout = (TabLayout) findViewById(R.id.bar_details_tab_layout);
                View lineView = (View) findViewById(R.id.bar_details_tab_line);
                ViewUtils.setVisibility(View.GONE, tabLayout, hasTabs);
                ViewUtils.setVisibility(View.GONE, lineView, hasTabs);

                if (hasTabs) {
                    TabSizeConfig sizeConfig = new TabSizeConfig();

                    // Screen width in pixels of the current display, with fixed leading and
                    // trailing spaces from dimen_38 and dimen_40.
                    sizeConfig.screenWidth = getResources().getDisplayMetrics().widthPixels;
                    sizeConfig.enabled = true;
                    sizeConfig.leadingSpace = getResources().getDimensionPixelSize(R.dimen.dimen_38);
                    sizeConfig.trailingSpace = getResources().getDimensionPixelSize(R.dimen.dimen_40);
                    // Centred tabs get the wider dimen_50 padding, left-aligned tabs get dimen_40.
                    sizeConfig.tabPadding = alignment == 1 ? getResources().getDimensionPixelSize(R.dimen.dimen_50) : getResources().getDimensionPixelSize(R.dimen.dimen_40);
                    TabLayoutBinder binCenter = new TabLayoutBinder();
                    binCenter.tag = "main";
                    binCenter.alignment = alignment;
                    binCenter.sizeConfig = sizeConfig;
                    // Binding is skipped when the layout has no tab layout view, leaving the pager
                    // working without tabs.
                    if (tabLayout != null) {
                        binCenter.bind(tabLayout,mainviewPager);
                    }

                }
            }
        }
    }

    @Override
    public final void loadEditorPick() {
        // The super call runs first; model.info is then overwritten by the JSON parsed below.
        super.loadEditorPick();

        if (launchParams instanceof EditorPickModel) {
            EditorPickModel model = (EditorPickModel) launchParams;
            ObjectMapper mapper = new ObjectMapper();

            // Escaped so that quotes or backslashes in the title keep the JSON valid: a title of
            // He said "hi" becomes He said \"hi\". A missing title becomes an empty string, so
            // title is never null here.
            String title = escapeJson(getPageTitle() != null ? getPageTitle() : "");

            String editorApiUrl = "http://static.apis.example/curation-api/recommend/editor/pick?offset=0&limit=10&sort=new";

            // Both sub-tab list URLs come from the same base URL through withParam, with sort set
            // to new here and to old below.
            String recentUrl = UrlUtils.Companion.withParam(editorApiUrl, "sort", "new");

            String oldUrl = UrlUtils.Companion.withParam(editorApiUrl, "sort", "old");

            String json = "";
            {
                // The title is used as the header title, the page title, the tab name and inside
                // the analytics screen-view name. There is exactly one tab, with two episode
                // sub-tabs: the first uses recentUrl, the second oldUrl.
                json += "{\n" +
                        "  \"banner\": {\n" +
                        "    \"image_url\": \"\",\n" +
                        "    \"action_type\": \"\",\n" +
                        "    \"action_url\": \"\"\n" +
                        "  },\n" +
                        "  \"header\": {\n" +
                        "    \"type\": \"editorpick\",\n" +
                        "    \"title\": \"" + (title != null ? title : "") + "\",\n" +
                        "    \"subtitle\": {\n" +
                        "      \"name\": \"\",\n" +
                        "      \"action_type\": \"\",\n" +
                        "      \"action_url\": \"\"\n" +
                        "    },\n" +
                        "    \"icon_url\": \"\"\n" +
                        "  },\n" +
                        "  \"program\": {\n" +
                        "    \"programid\": \"\",\n" +
                        "    \"channelid\": \"S01\",\n" +
                        "    \"cpid\": \"C1\",\n" +
                        "    \"synopsis\": \"\",\n" +
                        "    \"last_contentnumber\": 0,\n" +
                        "    \"subscription\": false,\n" +
                        "    \"link\": {\n" +
                        "      \"homeurl\": \"\"\n" +
                        "    }\n" +
                        "  },\n" +
                        "  \"title\": \"" + (title != null ? title : "") + "\",\n" +
                        "  \"subtitle\": \"Example\",\n" +
                        "  \"icon_url\": \"\",\n" +
                        "  \"tab_alignment\": \"left\",\n" +
                        "  \"tabs\": [\n" +
                        "    {\n" +
                        "      \"name\": \"" + title + "\",\n" +
                        "      \"id\": \"01\",\n" +
                        "      \"supported_platform\": \"all\",\n" +
                        "      \"item_style\": {\n" +
                        "        \"programname\": {\n" +
                        "          \"replace_tag\": \"none\",\n" +
                        "          \"link_type\": \"none\",\n" +
                        "          \"color\": \"0x888888\",\n" +
                        "          \"view\": false\n" +
                        "        }\n" +
                        "      },\n" +
                        "      \"content\": {\n" +
                        "        \"type\": \"sbs-vod\",\n" +
                        "        \"sub_tabs\": [\n" +
                        "          {\n" +
                        "            \"layout_type\": \"episode\",\n" +
                        "            \"name\": \"최신순\",\n" +
                        "            \"sublist_data_url\": \"" + recentUrl + "\"\n" +
                        "          },\n" +
                        "          {\n" +
                        "            \"layout_type\": \"episode\",\n" +
                        "            \"name\": \"오래된순\",\n" +
                        "            \"sublist_data_url\": \"" + oldUrl + "\"\n" +
                        "          }\n" +
                        "        ]\n" +
                        "      },\n" +
                        "      \"log\": {\n" +
                        "        \"ga_screenview\": \"에디터PICK/" + title + "/상세\"\n" +
                        "      }\n" +
                        "    }\n" +
                        "  ]\n" +
                        "}";
            }

            try {
                // A parse failure is rethrown unchecked, so a malformed JSON string crashes here
                // instead of leaving model.info as it was.
                model.info = mapper.readValue(json, ContentHomeInfo.class);
            } catch (IOException ex) {
                throw new RuntimeException(ex);
            }
        }
    }

    @Override
    public final String getPageTitle() {
        // Null when there are no launch params, no URI, or no title query parameter;
        // loadEditorPick substitutes an empty string in that case.
        String title = null;
        if (launchParams != null) {
            Uri uri = launchParams.getUri();
            if (uri != null) {
                title = uri.getQueryParameter("title");
            }
        }
        return title;
    }

    @Override
    public final String getIconUrl() {
        // Same lookup as getPageTitle but for the iconurl query parameter, with the same null
        // cases.
        String iconurl = null;
        if (launchParams != null) {
            Uri uri = launchParams.getUri();
            if (uri != null) {
                iconurl = uri.getQueryParameter("iconurl");
            }
        }
        return iconurl;
    }

    // Escapes a value for use inside a JSON string literal; null stays null
    private static String escapeJson(String value) {
        return value == null ? null : new String(JsonStringEncoder.getInstance().quoteAsString(value));
    }
}
