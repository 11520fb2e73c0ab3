/*
 * Drives the material screens of one project end to end under Robolectric. Every test starts from
 * the 材料管理 group and works the plan pager, arrival lists and details, the evaluation form, the
 * remaining-material forms and the material name picker through taps, menus and pickers. Each UI
 * step is checked against the rows saved in the supplies, surplus, attachments and products
 * tables, not only against visible text. Several tests rely on the same seed rows: supply ms1
 * (C30, 300), supply ms2 (HRB400 Φ20, 80, which refuses edits) and surplus sm2 (300 立方米, remaining
 * 5).
 */
package com.velvenor.manageproject;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.github.clans.fab.FloatingActionButton;
import com.google.gson.JsonObject;
import com.velvenor.manageproject.entity.rProductsListMain;
import com.velvenor.manageproject.ui.MaterialNameListFragment;
import com.velvenor.manageproject.widget.MultiLinesViewNew;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs E1-E4: material plans and totals, arrivals, remaining material, material names. */
public class MaterialsTest extends AppTest {
    /**
     * The group screen opened before each test, so no test depends on where an earlier one left
     * the app.
     */
    private Activity materials;

    @Before
    public void setUp() throws Exception {
        // Reaches the group the way a user does: the project overview first, then the 材料管理 cell.
        materials = app.open(app.overview(), "材料管理");
    }

    @Test
    public void plansShowTheirDeliveriesTotalsAndSearchByName() {
        // Adds supply ms3 as a copy of ms1 with spec C35 and count 50. The totals must then split
        // by spec, giving C30 300.0 and C35 50.0 as separate lines rather than one line of 350.
        forms.copy("supplies", forms.row("supplies", "id", "ms1"), "id", "ms3", "materialNumber", "C35", "materialCount", "50");
        Activity plans = app.open(materials, "材料进场");
        // Deliveries and totals load separately, so the test waits for a text from each before
        // reading the screen once.
        app.waitFor(() -> AppRunner.texts(plans).contains("型号到货80吨") && AppRunner.texts(plans).contains("300.0  立方米"));
        String texts = AppRunner.texts(plans);
        assertTrue(texts, texts.contains("2024-07-03 08:00   C30型号到货300立方米"));
        assertTrue(texts, texts.contains("2024-07-12 10:00   HRB400 Φ20型号到货80吨"));
        // Totals per material and spec.
        assertTrue(texts, texts.contains("商品混凝土（C30）\n300.0  立方米"));
        assertTrue(texts, texts.contains("商品混凝土（C35）\n50.0  立方米"));
        ((EditText) plans.findViewById(R.id.et_search)).setText("钢");
        plans.findViewById(R.id.tv_search).performClick();
        app.settle();
        // Searching for 钢 keeps only plans whose material matches: the 1200 立方米 concrete plan
        // disappears and the 120 吨 rebar plan stays.
        assertNull(AppRunner.findText(plans, "计划2024-07-01到场，需求量 1200立方米 "));
        assertTrue(AppRunner.texts(plans).contains("计划2024-07-10到场，需求量 120吨 "));
    }

    @Test
    public void registerAnArrivalWithThePickersAndAPhoto() throws Exception {
        Activity plans = app.open(materials, "材料进场");
        Activity list = forms.open(plans, "商品混凝土");
        AppRunner.find(list, FloatingActionButton.class).performClick();
        Activity detail = forms.started(list);
        // On an empty form, menu item 1 (save) must refuse with the required-fields toast rather
        // than leave the screen.
        forms.menu(detail, 1);
        assertEquals("请填写完整必填信息", ShadowToast.getTextOfLatestToast());
        // The material is picked before the spec, because the spec choices belong to the chosen
        // material.
        forms.pick(detail, forms.tap(detail, R.id.slv_materialName), "物料名称：螺纹钢");
        forms.pick(detail, forms.tap(detail, R.id.slv_mtype), "HRB400 Φ20");
        Activity staff = forms.tap(detail, R.id.slv_mcheckName);
        // The staff picker filters on its search query: 李 hides 王建国 before 李四 is picked.
        app.click(staff, "搜索");
        AppRunner.find(staff, SearchView.class).setQuery("李", false);
        assertNull(AppRunner.findText(staff, "王建国"));
        forms.pick(detail, staff, "李四");
        Forms.type(detail, R.id.slv_mnumber, "20");
        // The date field opens a picker, and confirming it must fill the field.
        detail.findViewById(R.id.slv_mdate).performClick();
        forms.confirm();
        assertFalse(Forms.text(detail, R.id.slv_mdate).isEmpty());
        // The photo is tagged with the arrival flag. The assertion below checks that its
        // relationId equals the id of the saved arrival.
        forms.attachPhoto(detail, R.id.iv_attachImage, "project.project_material_arrive_info");
        forms.menu(detail, 1);
        // Hands the detail's result back to the list so the list reloads.
        forms.deliver(list, detail);
        JsonObject saved = forms.row("supplies", "checkPerson", "李四");
        // The picked names are stored as ids: material m2, spec mt2, and the plan mp1 that the
        // arrival belongs to.
        assertEquals("m2", saved.get("materialId").getAsString());
        assertEquals("mt2", saved.get("materialNumberId").getAsString());
        assertEquals("mp1", saved.get("planId").getAsString());
        assertEquals(saved.get("id").getAsString(), forms.row("attachments", "sdefpropFlag", "project.project_material_arrive_info").get("relationId").getAsString());
        // List rows read as name（spec）（count unit), so the new arrival appears as 20吨.
        Activity reopened = forms.open(list, "螺纹钢（HRB400 Φ20）（20吨）");
        // One child in the gallery shows that the photo is loaded again when the arrival is
        // reopened.
        assertEquals(1, ((LinearLayout) reopened.findViewById(R.id.ll_gallery)).getChildCount());
    }

    @Test
    public void editAndDeleteAnArrivalReloadThePlans() {
        Activity plans = app.open(materials, "材料进场");
        Activity list = forms.open(plans, "商品混凝土");
        Activity detail = forms.open(list, "商品混凝土（C30）（300立方米）");
        // On an arrival detail, menu 4 opens the edit form and menu 2 deletes.
        forms.menu(detail, 4);
        Activity edit = forms.started(detail);
        Forms.type(edit, R.id.slv_mnumber, "310");
        forms.menu(edit, 1);
        // Results are handed back in reverse order of opening, edit to detail and then detail to
        // list, so each screen reloads.
        forms.deliver(detail, edit);
        forms.deliver(list, detail);
        assertEquals("310", forms.row("supplies", "id", "ms1").get("materialCount").getAsString());
        detail = forms.open(list, "商品混凝土（C30）（310立方米）");
        forms.menu(detail, 2);
        forms.deliver(list, detail);
        assertNull(forms.row("supplies", "id", "ms1"));
        // With ms1 deleted, its plan has no arrival left and shows 实际未到场.
        forms.back(plans, list);
        assertTrue(AppRunner.texts(plans).contains("--实际未到场--"));
    }

    @Test
    public void anArrivalTheServerLocksIsNeitherEditedNorDeleted() {
        Activity list = forms.open(app.open(materials, "材料进场"), "螺纹钢");
        Activity detail = forms.open(list, "螺纹钢（HRB400 Φ20）（80吨）");
        // Arrival ms2 is already accepted, so edit is refused with a toast.
        forms.menu(detail, 4);
        assertEquals("已验收，不能修改", ShadowToast.getTextOfLatestToast());
        // Delete is refused without any feedback: nothing starts, the detail stays open, and the
        // row still holds 80.
        forms.menu(detail, 2);
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertFalse(detail.isFinishing());
        assertEquals("80", forms.row("supplies", "id", "ms2").get("materialCount").getAsString());
    }

    @Test
    public void evaluateAnArrival() {
        Activity list = forms.open(app.open(materials, "材料验收"), "商品混凝土");
        // The 材料验收 entry opens the same lists read-only: no add button and no delete on the
        // detail.
        assertEquals(View.GONE, list.findViewById(R.id.fab_list).getVisibility());
        Activity detail = forms.open(list, "商品混凝土（C30）（300立方米）");
        assertNull(AppRunner.findText(detail, "删除"));
        detail.findViewById(R.id.btn_submitEvaluate).performClick();
        // Submitting without a score and a text is refused with a toast.
        assertEquals("请填写完整评分和评价内容！", ShadowToast.getTextOfLatestToast());
        ((RatingBar) detail.findViewById(R.id.rb_evaluateScore)).setRating(4);
        ((EditText) detail.findViewById(R.id.et_evaluateContent)).setText("质量合格");
        detail.findViewById(R.id.btn_submitEvaluate).performClick();
        app.settle();
        forms.deliver(list, detail);
        JsonObject saved = forms.row("supplies", "id", "ms1");
        // The rating of 4 is saved as feedbackValue 80.0, with 张三 recorded as the person who gave
        // it.
        assertEquals("80.0", saved.get("feedbackValue").getAsString());
        assertEquals("张三", saved.get("feedbackPerson").getAsString());
        detail = forms.open(list, "商品混凝土（C30）（300立方米）");
        // On reopening, the saved 80.0 is shown again as four stars, along with the text.
        assertEquals(4f, ((RatingBar) detail.findViewById(R.id.rb_evaluateScore)).getRating(), 0.01);
        assertEquals("质量合格", ((EditText) detail.findViewById(R.id.et_evaluateContent)).getText().toString());
    }

    @Test
    public void registerEditAndDeleteRemainingMaterial() {
        Activity list = app.open(materials, "剩余材料");
        AppRunner.find(list, FloatingActionButton.class).performClick();
        Activity detail = forms.started(list);
        detail.findViewById(R.id.slv_mtype).performClick();
        // The spec picker will not open until a material has been chosen.
        assertEquals("请先选择材料!", ShadowToast.getTextOfLatestToast());
        forms.menu(detail, 2);
        // On this form, menu 2 is save (not 1 as on arrivals), and an empty form is refused.
        assertEquals(detail.getString(R.string.menu_fill_all), ShadowToast.getTextOfLatestToast());
        forms.pick(detail, forms.tap(detail, R.id.slv_materialName), "物料名称：螺纹钢");
        // Choosing 螺纹钢 fills the arrived total with 80.0, the sum of its arrivals.
        assertEquals("80.0", Forms.text(detail, R.id.slv_totalReach));
        forms.pick(detail, forms.tap(detail, R.id.slv_mtype), "HRB400 Φ20");
        Forms.type(detail, R.id.slv_remainMaterial, "3");
        ((MultiLinesViewNew) detail.findViewById(R.id.slv_dealDesc)).setTextContent("转下一工程");
        forms.menu(detail, 2);
        forms.deliver(list, detail);
        JsonObject saved = forms.row("surplus", "dealDesc", "转下一工程");
        // The material is stored in materialCode and the spec in ext3.
        assertEquals("m2", saved.get("materialCode").getAsString());
        assertEquals("mt2", saved.get("ext3").getAsString());
        assertTrue(AppRunner.texts(list).contains("进场汇总量80吨,剩余量3吨"));

        // Seed row sm2 (300 立方米 arrived, 5 remaining). On its detail, menu 3 edits and menu 4
        // deletes.
        detail = forms.open(list, "进场汇总量300立方米,剩余量5立方米");
        forms.menu(detail, 3);
        Activity edit = forms.started(detail);
        Forms.type(edit, R.id.slv_remainMaterial, "4");
        forms.menu(edit, 2);
        forms.deliver(detail, edit);
        forms.deliver(list, detail);
        assertTrue(AppRunner.texts(list).contains("进场汇总量300立方米,剩余量4立方米"));

        detail = forms.open(list, "进场汇总量300立方米,剩余量4立方米");
        // Delete asks for confirmation first, and the row goes only after confirm().
        forms.menu(detail, 4);
        forms.confirm();
        forms.deliver(list, detail);
        assertNull(forms.row("surplus", "id", "sm2"));
        assertNull(AppRunner.findText(list, "进场汇总量300立方米,剩余量4立方米"));
    }

    @Test
    public void onlyTheRegistrantEditsRemainingMaterialAndTheReadMenuOnlyReads() {
        Activity list = app.open(materials, "剩余材料");
        // This seeded row has another registrant, so edit is refused with a toast.
        Activity detail = forms.open(list, "进场汇总量80吨,剩余量6.5吨");
        forms.menu(detail, 3);
        assertEquals("只有登记人才能编辑!", ShadowToast.getTextOfLatestToast());
        // For that row, delete shows no confirmation dialog and starts nothing.
        forms.menu(detail, 4);
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertNull(shadowOf(detail).getNextStartedActivity());

        // The 剩余材料查阅 entry lists the same rows with no add button and no alter or delete items.
        Activity read = app.open(materials, "剩余材料查阅");
        app.waitFor(() -> AppRunner.findText(read, "进场汇总量80吨,剩余量6.5吨") != null);
        assertEquals(View.GONE, read.findViewById(R.id.fab_list).getVisibility());
        detail = forms.open(read, "进场汇总量300立方米,剩余量5立方米");
        assertNull(AppRunner.findText(detail, detail.getString(R.string.alter)));
        assertNull(AppRunner.findText(detail, detail.getString(R.string.form_menu_delete)));
    }

    @Test
    public void materialNamesAreSearchedAndPicked() {
        // Adds product pr3 (钢管) with an empty remark, to check that a row without a remark shows
        // no remark left over from an earlier product.
        forms.copy("products", forms.row("products", "id", "pr2"), "id", "pr3", "productName", "钢管", "extendRemark", "");
        Activity names = app.open(materials, "物料名称");
        app.waitFor(() -> AppRunner.findText(names, "物料名称：普通硅酸盐水泥") != null);
        ((EditText) names.findViewById(R.id.et_search)).setText("钢");
        names.findViewById(R.id.tv_search).performClick();
        app.settle();
        assertNull(AppRunner.findText(names, "物料名称：普通硅酸盐水泥"));
        // 钢管 has no remark: its row shows none of the row's earlier product.
        String shown = AppRunner.texts(names);
        assertTrue(shown.contains("物料名称：钢管"));
        // HRB400 appears exactly once, so no remark was carried into the 钢管 row.
        assertEquals(shown.indexOf("HRB400"), shown.lastIndexOf("HRB400"));
        app.click(names, "物料名称：螺纹钢");
        // Picking a name ends the screen with RESULT_OK and returns the chosen product in the
        // result intent.
        assertEquals(Activity.RESULT_OK, shadowOf(names).getResultCode());
        assertEquals("螺纹钢", ((rProductsListMain) shadowOf(names).getResultIntent()
                .getSerializableExtra(MaterialNameListFragment.extraItemKey)).getProductName());
    }
}
