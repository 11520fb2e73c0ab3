/*
 * Maps function numbers to their titles and opens the screen for each one. NAMES holds every known
 * number; getFunctions walks it in order, and getFunction and openMenu use it to tell functions
 * apart from groups. openMenu turns a GuideMenu alias into a number and hands known numbers to
 * openFunction. openFunction fills a BaseParams with the title, plus a type or from where a
 * function has a mode, and starts the chosen activity with the params under
 * BaseFragment.EXTRA_PARAMS. Number 23 is the exception: it shows a dialog instead.
 */
package com.velvenor.manageproject.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.BaseParams;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.base.FunctionObject;
import com.velvenor.manageproject.entity.GuideMenu;
import com.velvenor.manageproject.entity.HintNumber;
import com.velvenor.manageproject.ui.AttendanceOutlineActivity;
import com.velvenor.manageproject.ui.BusinessRecordTypeListActivity;
import com.velvenor.manageproject.ui.ChatGroupListActivity;
import com.velvenor.manageproject.ui.GuideSecondListActivity;
import com.velvenor.manageproject.ui.LaTestAnnounceMentActivity;
import com.velvenor.manageproject.ui.LocalPictureListActivity;
import com.velvenor.manageproject.ui.LocalVideoListActivity;
import com.velvenor.manageproject.ui.MaterialNameListActivity;
import com.velvenor.manageproject.ui.MonitorListActivity;
import com.velvenor.manageproject.ui.PlanMaterialPagerAcyivity;
import com.velvenor.manageproject.ui.PlanStageListActivity;
import com.velvenor.manageproject.ui.ProjectFileListActivity;
import com.velvenor.manageproject.ui.ProjectHintTypeListActivity;
import com.velvenor.manageproject.ui.ProjectLocationListActivity;
import com.velvenor.manageproject.ui.ProjectPersonListActivity;
import com.velvenor.manageproject.ui.ProjectSceneDetailActivity;
import com.velvenor.manageproject.ui.ProjectStageDetailActivity;
import com.velvenor.manageproject.ui.ProjectStageListActivity;
import com.velvenor.manageproject.ui.RemainMaterialListActivity;
import com.velvenor.manageproject.ui.SendMessageDialogFragment;
import com.velvenor.manageproject.ui.SignCollectProjectListActivity;
import com.velvenor.manageproject.ui.SignPagerActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The app's functions and the menus that open them. A menu item's alias is the number of its
 * function (e.g. "3" is the announcements); an item whose alias names no function is a group
 * whose items are loaded by its resId into the second-level grid.
 */
public class ConfigUtil {
    public static final int PROJECT_STAGE = 1;
    public static final int PLAN_STAGE = 2;
    public static final int ANNOUNCEMENT = 3;
    public static final int BUSINESS_RECORD = 4;
    public static final int BUSINESS_RECORD_READ = 5;
    public static final int MATERIAL_ARRIVAL = 6;
    public static final int MATERIAL_ARRIVAL_EVALUATE = 7;
    public static final int REMAIN_MATERIAL = 8;
    public static final int REMAIN_MATERIAL_READ = 9;
    public static final int MATERIAL_NAME = 10;
    public static final int SIGN = 11;
    public static final int SIGN_COLLECT = 12;
    public static final int SIGN_OUTLINE = 13;
    public static final int MONITOR = 14;
    public static final int LOCAL_PICTURE = 15;
    public static final int LOCAL_VIDEO = 16;
    public static final int PROJECT_LOCATION = 17;
    public static final int PROJECT_SCENE = 18;
    public static final int PROJECT_HINT = 19;
    public static final int PROJECT_PERSON = 20;
    public static final int PROJECT_FILE = 21;
    public static final int CHAT_GROUP = 22;
    public static final int CONTACTS = 23;
    public static final int PROJECT_STAGE_EVALUATE = 30;

    /**
     * Insertion order is kept, so functions come out as 1 to 23 and then 30. Numbers 24 to 29 have
     * no entry.
     */
    private static final LinkedHashMap<Integer, String> NAMES = new LinkedHashMap<>();

    static {
        NAMES.put(PROJECT_STAGE, "工程进度");
        NAMES.put(PLAN_STAGE, "进度计划");
        NAMES.put(ANNOUNCEMENT, "通知公告");
        NAMES.put(BUSINESS_RECORD, "业务记录");
        NAMES.put(BUSINESS_RECORD_READ, "业务查阅");
        NAMES.put(MATERIAL_ARRIVAL, "材料进场");
        NAMES.put(MATERIAL_ARRIVAL_EVALUATE, "材料验收");
        NAMES.put(REMAIN_MATERIAL, "剩余材料");
        NAMES.put(REMAIN_MATERIAL_READ, "剩余材料查阅");
        NAMES.put(MATERIAL_NAME, "物料名称");
        NAMES.put(SIGN, "考勤签到");
        NAMES.put(SIGN_COLLECT, "考勤统计");
        NAMES.put(SIGN_OUTLINE, "考勤概要");
        NAMES.put(MONITOR, "视频监控");
        NAMES.put(LOCAL_PICTURE, "抓拍管理");
        NAMES.put(LOCAL_VIDEO, "录像管理");
        NAMES.put(PROJECT_LOCATION, "项目导航");
        NAMES.put(PROJECT_SCENE, "项目现场");
        NAMES.put(PROJECT_HINT, "项目提醒");
        NAMES.put(PROJECT_PERSON, "工程人员");
        NAMES.put(PROJECT_FILE, "项目文件");
        NAMES.put(CHAT_GROUP, "群组文件");
        NAMES.put(CONTACTS, "通讯录");
        NAMES.put(PROJECT_STAGE_EVALUATE, "进度评价");
    }

    /**
     * Every function, in number order, with its current count.
     */
    public static ArrayList<FunctionObject> getFunctions(Context context) {
        ArrayList<FunctionObject> functions = new ArrayList<>();
        // Every key of NAMES has a name, so getFunction never returns null here.
        for (Integer code : NAMES.keySet()) {
            functions.add(getFunction(context, code));
        }
        return functions;
    }

    /**
     * The function with this number and the count waiting there (HintNumber); null for a number
     * that is no function.
     */
    public static FunctionObject getFunction(Context context, int code) {
        String name = NAMES.get(code);
        if (name == null) {
            return null;
        }
        FunctionObject function = new FunctionObject(code, name);
        // The count comes from HintNumber for this same number, so functions and counts share one
        // numbering.
        function.setHintNumber(HintNumber.newInstance(context).getNumber(code));
        return function;
    }

    /**
     * Opens the screen of the menu's function, or the menu's second-level grid when its alias
     * names no function.
     */
    public static void openMenu(BaseVolleyActivity activity, GuideMenu menu) {
        if (menu == null) {
            return;
        }
        // 0 is not a key of NAMES, so an alias that yields 0 always opens the second-level grid.
        int code = MyStringUtil.toInt(menu.getAlias(), 0);
        if (NAMES.containsKey(code)) {
            openFunction(activity, code);
        } else {
            // The whole GuideMenu is handed to GuideSecondListActivity.newIntent.
            activity.startActivity(GuideSecondListActivity.newIntent(activity, menu));
        }
    }

    /**
     * Starts the screen of one function; a number that is no function does nothing.
     */
    public static void openFunction(Activity activity, int code) {
        // name is null for an unknown number, but the default case returns before params are used.
        String name = NAMES.get(code);
        BaseParams params = new BaseParams();
        params.setTitle(name);
        Class<?> screen;
        // Several numbers share one activity and differ only in type or from. For example, 6 and 7
        // both open PlanMaterialPagerAcyivity, with from 1 and from 2.
        switch (code) {
            case PROJECT_STAGE:
                screen = ProjectStageDetailActivity.class;
                break;
            case PLAN_STAGE:
                screen = PlanStageListActivity.class;
                break;
            case ANNOUNCEMENT:
                screen = LaTestAnnounceMentActivity.class;
                break;
            case BUSINESS_RECORD:
                screen = BusinessRecordTypeListActivity.class;
                break;
            case BUSINESS_RECORD_READ:
                // Type 1 is BusinessRecordTypeListFragment's read (select) mode.
                params.setType(1);
                screen = BusinessRecordTypeListActivity.class;
                break;
            case MATERIAL_ARRIVAL:
                // From 1: arrivals are registered and edited.
                params.setFrom(1);
                screen = PlanMaterialPagerAcyivity.class;
                break;
            case MATERIAL_ARRIVAL_EVALUATE:
                // From 2: arrivals are read and evaluated.
                params.setFrom(2);
                screen = PlanMaterialPagerAcyivity.class;
                break;
            case REMAIN_MATERIAL:
                screen = RemainMaterialListActivity.class;
                break;
            case REMAIN_MATERIAL_READ:
                // Type 1 makes the list read-only.
                params.setType(1);
                screen = RemainMaterialListActivity.class;
                break;
            case MATERIAL_NAME:
                screen = MaterialNameListActivity.class;
                break;
            case SIGN:
                screen = SignPagerActivity.class;
                break;
            case SIGN_COLLECT:
                screen = SignCollectProjectListActivity.class;
                break;
            case SIGN_OUTLINE:
                screen = AttendanceOutlineActivity.class;
                break;
            case MONITOR:
                screen = MonitorListActivity.class;
                break;
            case LOCAL_PICTURE:
                screen = LocalPictureListActivity.class;
                break;
            case LOCAL_VIDEO:
                screen = LocalVideoListActivity.class;
                break;
            case PROJECT_LOCATION:
                screen = ProjectLocationListActivity.class;
                break;
            case PROJECT_SCENE:
                screen = ProjectSceneDetailActivity.class;
                break;
            case PROJECT_HINT:
                screen = ProjectHintTypeListActivity.class;
                break;
            case PROJECT_PERSON:
                screen = ProjectPersonListActivity.class;
                break;
            case PROJECT_FILE:
                screen = ProjectFileListActivity.class;
                break;
            case CHAT_GROUP:
                screen = ChatGroupListActivity.class;
                break;
            case CONTACTS:
                // The contacts of the organisation: a dialog over the menu screen.
                DialogUtil.showDialog((FragmentActivity) activity, new SendMessageDialogFragment(), "contacts");
                return;
            case PROJECT_STAGE_EVALUATE:
                // From 2: the stage records are read and evaluated.
                params.setFrom(2);
                screen = ProjectStageListActivity.class;
                break;
            default:
                // Unknown numbers, such as 24, start nothing.
                return;
        }
        Intent intent = new Intent(activity, screen);
        // The screen reads its title and mode from these params, stored under EXTRA_PARAMS.
        intent.putExtra(BaseFragment.EXTRA_PARAMS, params);
        activity.startActivity(intent);
    }
}
