/*
 * Robolectric tests of the Mine tab's person fragment, the Data tab's invite panel that feeds it,
 * and the withdraw screen opened from it. Before every test TestSupport.reset runs; each test then
 * logs in a mobile number and reads or clicks views. Most tests open the main page on the Mine tab
 * and find the fragment by its class-name tag. Server answers arrive asynchronously, so checks
 * poll with TestSupport.waitUntil or drain the main looper with MainPage.idle before asserting.
 * Expected amounts are derived from Orders.all rather than fixed numbers. Clipboard, toasts,
 * dialogs, permissions and started activities are read back through Robolectric shadows.
 */
package com.obvavex.user

import android.Manifest
import android.app.Application
import android.content.ClipboardManager
import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageManager
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.obvavex.TestSupport
import com.obvavex.base.app.BaseActivity
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.ServerApi
import com.obvavex.base.model.entity.BaseResult
import com.obvavex.fund.MainPage
import com.obvavex.fund.Orders
import com.obvavex.main.MainActivity
import com.obvavex.user.dialog.QRCodeDialog
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class MineTabTest {
    @Before
    fun setUp() = TestSupport.reset()

    private val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * The fragment is tagged with its class name; the cast throws if no such fragment is attached,
     * which fails the test at once.
     */
    private fun person(main: MainActivity) =
        main.supportFragmentManager.findFragmentByTag(PersonFragment::class.java.name) as PersonFragment

    /**
     * Throws if the view has no child with this id, so a wrong id shows up as a crash rather than
     * a wrong value.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Binds invite code "BM2023" for the logged-in user through the real API call and blocks until
     * the answer comes back. done is set only in onResponse, so the wait ends only once a response
     * arrives.
     */
    private fun bindInvite() {
        var done = false
        ServerApi.bindInvite("BM2023", object : ResultObserver<BaseResult>() {
            override fun onResponse(result: BaseResult) { done = true }
        })
        TestSupport.waitUntil { done }
    }

    /** Yuan as CommUtil.getYuan shows the server's fen: total of every order, or of those never refunded. */
    private fun yuan(unrefundedOnly: Boolean) =
        (Math.round(Orders.all.filter { !unrefundedOnly || it.refundTime == 0L }.sumOf { it.income } * 100) / 100.0).toString()

    /**
     * Clicks the entry and drains the main looper so the dialog is actually shown before it is
     * read. The cast fails if the latest dialog is not a QRCodeDialog.
     */
    private fun openQrDialog(activity: BaseActivity, entry: View): QRCodeDialog {
        entry.performClick()
        MainPage.idle()
        return ShadowDialog.getLatestDialog() as QRCodeDialog
    }

    @Test
    fun mineTabShowsIdMaskedMobileIncomeAndCopiesTheLeadsCode() {
        val user = TestSupport.login("13800000001")
        val main = MainPage.open { it.mainTabMine }
        val view = person(main).requireView()
        // Waits for both the code row and a changed amount, so the asserts below never run against
        // the "0.0" placeholder.
        TestSupport.waitUntil { view.findViewById<View>(R.id.llCode).visibility == View.VISIBLE && view.text(R.id.tvAmount) != "0.0" }
        assertEquals("用户ID:${user.productUserId}", view.text(R.id.tvId))
        // The number 13800000001 keeps its first three and last four digits: "138" + "****" +
        // "0001".
        assertEquals("手机号：138****0001", view.text(R.id.tvPhone))
        // yuan rounds the summed income to two places. For example, incomes 12.345 and 0.5 sum to
        // 12.845; ×100 gives 1284.5, which rounds to 1285, and /100.0 gives "12.85". With no
        // orders it gives "0.0", the placeholder the other waits compare against.
        assertEquals(yuan(false), view.text(R.id.tvAmount))
        assertEquals("BM8888", view.text(R.id.tvInvite))
        view.findViewById<View>(R.id.tvCopy).performClick()
        assertEquals("邀请码已复制", ShadowToast.getTextOfLatestToast())
        // primaryClip!! fails the test if nothing was copied.
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("BM8888", clip.getItemAt(0).text.toString())
        // Coming back to the tab fetches the income again.
        view.findViewById<TextView>(R.id.tvAmount).text = "old"
        // Because tvAmount was overwritten with "old", the wait below passes only if switching
        // Home and back triggers a fresh fetch that rewrites it.
        main.binding.mainTabHome.performClick()
        MainPage.idle()
        main.binding.mainTabMine.performClick()
        TestSupport.waitUntil { view.text(R.id.tvAmount) == yuan(false) }
    }

    @Test
    fun codeRowOnlyForLeadsAndIncomeWaitsForTheInviteBinding() {
        TestSupport.login("13800040001")
        val main = MainPage.open { it.mainTabMine }
        val view = person(main).requireView()
        MainPage.idle()
        // Before any invite binding, the amount is still the placeholder after the looper has
        // drained.
        assertEquals("0.0", view.text(R.id.tvAmount))
        // Binding on the Data tab's panel makes the Mine tab load income and code.
        main.binding.mainTabData.performClick()
        MainPage.idle()
        // The Data tab's views come from com.obvavex.main.R, not this package's R.
        val data = main.supportFragmentManager.findFragmentByTag(com.obvavex.fund.DataFragment::class.java.name)!!.requireView()
        data.findViewById<EditText>(com.obvavex.main.R.id.etCode).setText("BM2023")
        data.findViewById<View>(com.obvavex.main.R.id.tvBindInvite).performClick()
        TestSupport.waitUntil { view.text(R.id.tvAmount) != "0.0" }
        assertEquals(yuan(false), view.text(R.id.tvAmount))
        // The sleep and idle let late asynchronous updates land, so a code row that appeared
        // afterwards would fail the GONE check.
        Thread.sleep(300)
        MainPage.idle()
        assertEquals(View.GONE, view.findViewById<View>(R.id.llCode).visibility)

        // A second account in the same test starts from a fresh reset. It binds before the page
        // opens, so the first load already sees the binding, and its code row shows "BM6666".
        TestSupport.reset()
        TestSupport.login("13800000002")
        bindInvite()
        val second = person(MainPage.open { it.mainTabMine }).requireView()
        TestSupport.waitUntil { second.findViewById<View>(R.id.llCode).visibility == View.VISIBLE }
        assertEquals("BM6666", second.text(R.id.tvInvite))
    }

    @Test
    fun serviceQrDialogSavesToTheAlbumAfterThePermissionIsGranted() {
        TestSupport.login("13800000001")
        val main = MainPage.open { it.mainTabMine }
        val dialog = openQrDialog(main, person(main).requireView().findViewById(R.id.llService))
        assertTrue(dialog.isShowing)
        val resolver = shadowOf(app.contentResolver)
        // The shadow resolver gives the first insert id 1.
        val saved = ByteArrayOutputStream()
        // Writes to that URI are captured in saved, so the PNG bytes can be checked below.
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved)

        dialog.findViewById<View>(R.id.tvSave).performClick()
        // Saving first asks for READ_MEDIA_IMAGES instead of writing straight away.
        val request = shadowOf(main).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.READ_MEDIA_IMAGES), request.requestedPermissions)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // Robolectric shows no permission prompt, so the grant is set on the shadow and the result
        // is delivered by hand with the request's own code.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        assertEquals("已保存到相册，请打开微信识别相册内的二维码", ShadowToast.getTextOfLatestToast())
        val insert = resolver.insertStatements.single()
        assertEquals("image/png", insert.contentValues.getAsString(MediaStore.Images.Media.MIME_TYPE))
        // The first four bytes must be the PNG signature. Masking with 0xff turns the signed byte
        // -119 back into 137 (0x89).
        assertEquals(listOf(0x89, 'P'.code, 'N'.code, 'G'.code), saved.toByteArray().take(4).map { it.toInt() and 0xff })
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun refusedStoragePermissionSavesNothing() {
        TestSupport.login("13800000001")
        val main = MainPage.open { it.mainTabMine }
        val dialog = openQrDialog(main, person(main).requireView().findViewById(R.id.llService))
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        dialog.findViewById<View>(R.id.tvSave).performClick()
        val request = shadowOf(main).lastRequestedPermission
        // A denied result must write nothing, show no toast and leave the dialog open.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(shadowOf(app.contentResolver).insertStatements.isEmpty())
        assertNull(ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
    }

    @Test
    fun incomePanelOpensWithdrawWhereACommanderGetsTheQrDialog() {
        TestSupport.login("13800000001")
        val main = MainPage.open { it.mainTabMine }
        person(main).requireView().findViewById<View>(R.id.llIncome).performClick()
        // Robolectric records the intent instead of starting the activity, so the next line builds
        // WithdrawActivity from that intent.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(WithdrawActivity::class.java.name, intent.component!!.className)
        val withdraw = Robolectric.buildActivity(WithdrawActivity::class.java, intent).setup().get()
        val view = withdraw.window.decorView
        TestSupport.waitUntil { view.text(R.id.tvAmount) != "0.0" }
        // tvAmount counts only orders whose refundTime is 0, while tvIncome counts every order.
        assertEquals(yuan(true), view.text(R.id.tvAmount))
        assertEquals(yuan(false), view.text(R.id.tvIncome))
        assertTrue(openQrDialog(withdraw, view.findViewById(R.id.tvWithdraw)).isShowing)
    }

    @Test
    fun withdrawTellsOthersToAskTheirLead() {
        TestSupport.login("13800040002")
        bindInvite()
        // Built without an intent, after binding an invite for a non-lead account.
        val withdraw = Robolectric.buildActivity(WithdrawActivity::class.java).setup().get()
        withdraw.window.decorView.findViewById<View>(R.id.tvWithdraw).performClick()
        assertEquals("请联系团长进行提现", ShadowToast.getTextOfLatestToast())
        // A null latest dialog means no dialog was shown at any point in this test.
        assertNull(ShadowDialog.getLatestDialog())
    }
}
