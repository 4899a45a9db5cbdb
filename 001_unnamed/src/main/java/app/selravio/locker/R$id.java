/*
 * Declares 145 int constants in a final class with no methods or state, and between them they use
 * every value from 2131361792 through 2131361936 exactly once, so no two names share a value. Each
 * is static final and set from a literal, which makes it a compile-time constant that Java copies
 * into any class reading it. A changed value therefore reaches only code that is compiled again.
 * Source order does not follow value order, and this range does not overlap the values in
 * R$integer, R$menu, R$raw or R$style.
 */
package app.selravio.locker;

public final class R$id {
    /**
     * A single declaration gives public static final int to all 28 names up to the semicolon after
     * title, and they take 2131361855 through 2131361882, though not in listed order: title comes
     * last with 2131361880, and description before it holds 2131361881.
     */
    public static final int
    top_view = 2131361855,
            theme_title = 2131361856, theme_install = 2131361857, tabs = 2131361858,
            sign = 2131361859, downoad_sign = 2131361860, download_label = 2131361861,


    wallpaper = 2131361862,
            battery_text = 2131361863,
            glow_pad_view = 2131361864,
            widget = 2131361865,
            date_ordered_list = 2131361866,
            size_ordered_list = 2131361867,

            empty = 2131361868,

    selection_menu = 2131361869,
            selection_delete = 2131361870,      //delete
            deselect_all = 2131361871,

            /**********Download items************/
    download_checkbox = 2131361872,
            download_icon = 2131361873,
            download_title = 2131361874,
            last_modified_date = 2131361875,
            status_text = 2131361876,
            size_text = 2131361877,
            appIcon = 2131361878,
            progress_text = 2131361879,
            description = 2131361881,
            paused_text = 2131361882,
            title = 2131361880;

    /**
     * From here on, each constant has its own declaration, and the values drop back below the
     * first block; for example, splash_welcome_info at 2131361852 is three under top_view's
     * 2131361855.
     */
    public static final int splash_welcome_info = 2131361852;
    /**
     * The 28 names from adjust_height down to production fill 2131361792 through 2131361819 with
     * no gaps, in no numeric order; auto holds the lowest value in the class although it is
     * declared fourth.
     */
    public static final int adjust_height = 2131361795;
    public static final int adjust_width = 2131361794;
    public static final int auto = 2131361792;
    public static final int buyButton = 2131361809;
    public static final int none = 2131361793;
    public static final int normal = 2131361796;
    public static final int satellite = 2131361797;
    public static final int selectionDetails = 2131361810;
    public static final int terrain = 2131361798;
    public static final int wrap_content = 2131361812;
    public static final int circles = 2131361801;
    public static final int hybrid = 2131361799;
    public static final int buy_with_google = 2131361813;
    public static final int classic = 2131361817;
    public static final int strict_sandbox = 2131361808;
    public static final int holo_dark = 2131361804;
    public static final int material = 2131361800;
    public static final int holo_light = 2131361805;
    public static final int ring = 2131361803;
    public static final int sandbox = 2131361807;
    public static final int book_now = 2131361815;
    public static final int donate_with_google = 2131361816;
    public static final int match_parent = 2131361811;
    public static final int grayscale = 2131361818;
    public static final int monochrome = 2131361819;
    public static final int buy_now = 2131361814;
    public static final int water_drop = 2131361802;
    public static final int production = 2131361806;

    //use in pop window
    public static final int pop_context = 2131361918;
    /**
     * Together with pop_context above, these four make the run 2131361918 to 2131361922; name
     * holds the value right after pop_context but is declared last.
     */
    public static final int value = 2131361921;
    public static final int theme_icon = 2131361922;
    public static final int summary = 2131361920;
    public static final int name = 2131361919;

    /**
     * The nine names down to acc_tips hold 2131361820 through 2131361828, each once; textView1 has
     * the lowest of them although it is declared fourth.
     */
    public static final int drawer_layout = 2131361826;
    public static final int container = 2131361827;
    public static final int navigation_drawer = 2131361828;
    public static final int textView1 = 2131361820;
    public static final int tips = 2131361821;
    public static final int guide_sys_locker_status = 2131361823;
    public static final int guide_sys_locker = 2131361822;
    public static final int start = 2131361825;
    public static final int acc_tips = 2131361824;

    /**
     * acc_tip and acc_tips above differ by one letter but hold different values, 2131361850 and
     * 2131361824, so one cannot stand in for the other.
     */
    public static final int acc_tip = 2131361850;
    public static final int drag_layout = 2131361853;
    public static final int view_pager = 2131361854;
    public static final int imageView = 2131361851;
    public static final int top_title = 2131361830;
    public static final int apply = 2131361831;
    public static final int left_btn = 2131361901;
    public static final int right_btn = 2131361902;

    public static final int preview_img = 2131361833;
    public static final int preview_apply_sign = 2131361835;
    public static final int rl_container = 2131361832;
    public static final int null_view = 2131361834;


    public static final int set_lock = 2131361840;
    public static final int set_theme = 2131361839;
    public static final int progress_bar = 2131361837;
    public static final int fl_container = 2131361836;

    public static final int download_progress = 2131361838;

    /**
     * The names through pref_use_default_background take 2131361841 to 2131361849, and each set_
     * name is one below its flag_ partner, e.g. set_no_pwd 2131361842 and flag_no_pwd 2131361843.
     */
    public static final int set_no_pwd = 2131361842;
    public static final int btn_back = 2131361841;
    public static final int set_num_pwd = 2131361844;
    public static final int flag_no_pwd = 2131361843;

    public static final int flag_num_pwd = 2131361845;
    public static final int pref_first_use = 2131361847;

    public static final int pref_open_this_lock = 2131361846;

    public static final int pref_select_background = 2131361848;
    public static final int pref_use_default_background = 2131361849;
    //Menu bar
    public static final int locker_switch_ll = 2131361883;
    /**
     * Starting from locker_switch_ll, the menu bar names take 2131361883 through 2131361892, and
     * locker_switch (2131361885) comes one after its title (2131361884) in value.
     */
    public static final int locker_switch = 2131361885;
    public static final int locker_switch_title = 2131361884;
    public static final int pwd_switch_ll = 2131361886;
    public static final int passswd_switch = 2131361888;
    public static final int menu_set_pwd = 2131361887;
    public static final int menu_rate = 2131361889;
    public static final int menu_share = 2131361890;
    public static final int menu_feedback = 2131361891;
    public static final int menu_about = 2131361892;

    /**
     * mlistView and listview below are separate constants, 2131361898 and 2131361895.
     */
    public static final int mlistView = 2131361898;      //listview

    /**********Drawer Bar**********/
    public static final int drawer_indicator = 2131361894;
    public static final int listview = 2131361895;

    //Section label
    public static final int section_label = 2131361896;
    public static final int swipeRefreshLayout = 2131361897;

    public static final int main_title = 2131361893;
    public static final int rootview = 2131361923;

    public static final int close_img = 2131361910;

    public static final int fancyCoverFlow = 2131361911;

    /**
     * btn_left (2131361829) is a different constant from left_btn (2131361901).
     */
    public static final int btn_left = 2131361829;
    public static final int loading = 2131361906;
    public static final int message_below = 2131361905;
    public static final int google_tv = 2131361908;
    public static final int facebook_tv = 2131361907;
    public static final int twitter_tv = 2131361909;
    public static final int title_right = 2131361913;
    public static final int title_left = 2131361912;

    public static final int message = 2131361899;
    public static final int custom_content = 2131361900;

    public static final int dialog_root = 2131361903;
    public static final int image = 2131361904;

    public static final int tv_test = 2131361932;
    public static final int action_settings = 2131361935;
    /**
     * action_example holds 2131361936, the largest value in the class, so 2131361937 is the first
     * value above the range that no name here uses.
     */
    public static final int action_example = 2131361936;

    public static final int keyboard_view = 2131361930;
    public static final int tv_passwd_title = 2131361931;
    public static final int download_menu_sort_by_size = 2131361933;
    public static final int download_menu_sort_by_date = 2131361934;

    public static final int pull_to_refresh_load_progress = 2131361914;
    public static final int pull_to_refresh_loadmore_text = 2131361915;
    /**
     * message1 and message2 are separate from message (2131361899) and take the two values after
     * pull_to_refresh_loadmore_text's 2131361915.
     */
    public static final int message1 = 2131361916;
    public static final int message2 = 2131361917;

    //Passwd setter
    public static final int etPwdOne_setLockPwd = 2131361924;
    public static final int etPwdTwo_setLockPwd = 2131361925;
    public static final int etPwdThree_setLockPwd = 2131361926;
    public static final int etPwdFour_setLockPwd = 2131361927;
    public static final int etPwdText_setLockPwd = 2131361928;
    /**
     * tvPwdResult comes after the five etPwd names (2131361924 to 2131361928) at 2131361929, one
     * below keyboard_view.
     */
    public static final int tvPwdResult = 2131361929;
}
