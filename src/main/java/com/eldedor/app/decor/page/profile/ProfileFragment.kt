/*
 * Shows and edits the user's profile: avatar, nickname, phone, WeChat binding, region, house type
 * and area, birthday, gender and address. onCreateViewModel creates the ProfileViewModel and
 * observes two sources: its profile LiveData, which repaints every label, and its WeChat signal,
 * which starts OAuth. It then requests the profile. onViewAppear wires each label to a dialog,
 * picker or view-model call, and each edit goes back through a view-model update method. The
 * avatar flow goes from a photo popup to the camera or gallery, then to a crop page via a sticky
 * CropImageEvent, and ends when a cropped bitmap returns as an event or activity result.
 */
package com.eldedor.app.decor.page.profile

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.pelredex.eldedor.kit.ui.dp
import com.bigkoo.pickerview.OptionsPickerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.tbruyelle.rxpermissions2.RxPermissions
import com.eldedor.app.core.ext.addTo
import com.eldedor.app.core.foundation.Doge
import com.eldedor.app.core.foundation.TGFragment
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.asRounded
import com.eldedor.app.decor.page.cropimage.event.CropImageEvent
import com.eldedor.app.decor.widget.pickview.CitySelector
import com.eldedor.app.decor.widget.pickview.CitySelectorListener
import com.eldedor.app.decor.widget.popupwindow.PhotoPopupWindow
import com.eldedor.app.decor.widget.view.LabelView
import com.eldedor.app.decor.widget.view.TogoToolbar
import com.eldedor.app.model.decor.bean.RegionBean
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA

import java.io.File
import java.util.Calendar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * These request codes tag the gallery, camera and cropping results so onActivityResult can route
 * them; the values only need to be distinct.
 */
const val REQUEST_SELECT_PICK = 1
const val REQUEST_TAKE_PHOTO = 2
const val REQUEST_CUTTING = 3

class ProfileFragment : TGFragment<ProfileViewModel>() {

    override val layoutRes: Int get() = R.layout.profile_fragment
    override val pageName: String get() = "个人信息"

    /**
     * A region picker limited to county level. It is created in onViewAppear before the location
     * label's click listener that shows it.
     */
    private lateinit var locationSelector: CitySelector

    /**
     * Set in onCreateViewModel. The popup's camera option requests its permission through this
     * field, so that method must have run before the camera option is tapped.
     */
    private lateinit var rxPermissions: RxPermissions

    /**
     * Built on first use, which is the first true WeChat signal. The share config asks for
     * authorization when user info is fetched and is applied to the same UMShareAPI instance.
     */
    internal val umengApi: UMShareAPI by lazy {
        UMShareAPI.get(requireActivity()).apply {
            UMShareConfig().apply {
                isNeedAuthOnGetUserInfo(true)
            }.also {
                setShareConfig(it)
            }
        }
    }

    /**
     * Created on first access with the host activity and the fragment view. That first access may
     * happen in onActivityResult or the crop event handler, not only on the avatar click.
     */
    private val popupWindow: PhotoPopupWindow by lazy {
        PhotoPopupWindow(activity, view, object : PhotoPopupWindow.OnPopupClickListener {
            override fun onTakePhoto() {
                // The camera is launched only after the permission result arrives, and a refusal
                // returns silently. The subscription is collected in the view model's disposable.
                rxPermissions.request(Manifest.permission.CAMERA).subscribe { granted ->
                    if (!granted) return@subscribe
                    val intent = Intent("android.media.action.IMAGE_CAPTURE")
                    val sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath
                    // The camera writes the full image to this fixed DCIM file. The
                    // REQUEST_TAKE_PHOTO branch of onActivityResult rebuilds the same path to read
                    // it, so both paths must stay identical.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(File(sdcard, "/temp")))
                    startActivityForResult(intent, REQUEST_TAKE_PHOTO)// 采用ForResult打开
                }.addTo(viewModel.disposable)
            }

            override fun onSelectGallery() {
                // ACTION_PICK with an image MIME type lets the user choose an existing picture.
                val intent = Intent(Intent.ACTION_PICK, null)
                intent.type = "image/*"
                val sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath
                val calendar = Calendar.getInstance()
                // The name is built from the current time in milliseconds, so each call yields a
                // new file name.
                val name = calendar.timeInMillis.toString() + ".jpg"
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(File(sdcard, name)))
                // REQUEST_SELECT_PICK sends the picked image to the gallery branch of
                // onActivityResult.
                startActivityForResult(intent, REQUEST_SELECT_PICK)
            }
        })
    }

    override fun onCreateViewModel() {
        rxPermissions = RxPermissions(this)
        viewModel = ViewModelProviders.of(this).get(ProfileViewModel::class.java)
        // Each profile emission repaints every label from the bean, and the views are looked up
        // through requireView on every update.
        viewModel.userProfile.observe(viewLifecycleOwner, Observer { userBean ->
            requireView().findViewById<ImageView>(R.id.imgAvatar).apply {
                // Glide loads the avatar from avatarURL, using request options passed through
                // asRounded at 2dp.
                Glide.with(this@apply).load(userBean.avatarURL).apply(RequestOptions().also { it.asRounded(2.dp) }).into(this)
            }

            requireView().findViewById<LabelView>(R.id.labelNickname).setSubLabel(userBean.nickname)

            requireView().findViewById<LabelView>(R.id.labelPhone).setSubLabel(userBean.mobile)

            // Only emptiness of the union id is checked: an empty id shows the bind prompt, and
            // any other value shows the bound text.
            requireView().findViewById<LabelView>(R.id.labelWeChat).setSubLabel(if (userBean.wechatUnionId.isEmpty()) "去绑定" else "已绑定")

            // A province id above zero counts as a chosen region and shows province, city and
            // district joined by commas. Zero or below shows the select prompt.
            requireView().findViewById<LabelView>(R.id.labelLocation).setSubLabel(if (userBean.province > 0) {
                "${userBean.provinceName}, ${userBean.cityName}, ${userBean.districtName}"
            } else {
                "请选择"
            })

            requireView().findViewById<LabelView>(R.id.labelHouse).setSubLabel(userBean.houseType.toHouseType())

            // Null and zero areas both fall back to the input prompt. For example, 85 shows as
            // "85", while 0 shows the prompt.
            requireView().findViewById<LabelView>(R.id.labelArea).setSubLabel((userBean.houseArea?.takeIf { it != 0 })?.toString() ?: "请输入")

            // Null and empty birth strings both show the select prompt.
            requireView().findViewById<LabelView>(R.id.labelBirth).setSubLabel(userBean.birth?.takeIf { it.isNotEmpty() }
                    ?: "请选择")

            requireView().findViewById<LabelView>(R.id.labelGender).setSubLabel(userBean.gender.toGenderText())

        })

        // Only a true value starts WeChat OAuth through Umeng; false is ignored.
        viewModel.callWxSignal.observe(viewLifecycleOwner, Observer {
            if (it) {
                umengApi.doOauthVerify(activity, SHARE_MEDIA.WEIXIN, object : UMAuthListener {
                    override fun onComplete(shareMedia: SHARE_MEDIA, i: Int, map: Map<String, String>) {
                        // Binding happens only when the result map holds a unionid entry;
                        // otherwise, completion does nothing.
                        map["unionid"]?.also {
                            viewModel.bindWeChat(it)
                        }
                    }

                    override fun onCancel(shareMedia: SHARE_MEDIA, i: Int) {
                    }

                    override fun onError(shareMedia: SHARE_MEDIA, i: Int, throwable: Throwable) {
                        Doge.bark(activity, "微信授权失败", Toast.LENGTH_SHORT)
                    }

                    override fun onStart(shareMedia: SHARE_MEDIA) {
                    }
                })
            }
        })
        // Requested after both observers are attached, so the loaded profile reaches the label
        // renderer.
        viewModel.fetchUserProfile()
    }

    override fun onViewAppear(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<TogoToolbar>(R.id.toolbar).setOnLeftImg1Listener(object : TogoToolbar.OnLeft1ClickListener {
            override fun onLeft1Click() {
                close()
            }
        })
        requireView().findViewById<LabelView>(R.id.labelAvatar).setOnClickListener {
            // Tapping the avatar toggles the photo popup: it opens when hidden and closes when
            // showing.
            popupWindow.switchPopup(!popupWindow.isShowing)
        }

        requireView().findViewById<LabelView>(R.id.labelNickname).setOnClickListener {
            val dialogView = View.inflate(requireContext(), R.layout.value_dialog, null)
            val editText = dialogView.findViewById<EditText>(R.id.input).also {
                it.setText(viewModel.nickname)
            }
            // The dialog saves the edited text exactly as typed. Cancelling or dismissing sends no
            // update.
            AlertDialog.Builder(requireContext(), R.style.DialogWithKeyboard)
                    .setCancelable(true)
                    .setTitle("昵称")
                    .setView(dialogView)
                    .setPositiveButton("保存") { _, _ ->
                        viewModel.updateNickname(editText.text.toString())
                    }
                    .show()
        }

        requireView().findViewById<LabelView>(R.id.labelPhone).setOnClickListener {
            viewModel.clickPhone()
        }

        requireView().findViewById<LabelView>(R.id.labelWeChat).setOnClickListener {
            viewModel.clickWeChat()
        }

        // The chosen province, city and county beans are passed to updateLocation together in a
        // single call.
        locationSelector = CitySelector(requireContext(), CitySelector.Level.County, object : CitySelectorListener() {
            override fun onOptionsSelect(province: RegionBean, city: RegionBean, county: RegionBean) {
                viewModel.updateLocation(province, city, county)
            }
        })
        requireView().findViewById<LabelView>(R.id.labelLocation).setOnClickListener {
            locationSelector.show()
        }

        requireView().findViewById<LabelView>(R.id.labelHouse).setOnClickListener {
            val options1Items = listOf("一室", "二室", "三室", "四室", "五室")
            val options2Items = listOf("一厅", "二厅", "三厅")

            // The picker reports indexes, and the stored value is the room entry followed by the
            // hall entry. For example, indexes 2 and 0 give the third room string joined to the
            // first hall string.
            OptionsPickerView.Builder(requireContext(), OptionsPickerView.OnOptionsSelectListener { options1, option2, _, _ ->
                viewModel.updateHouseType(options1Items[options1] + options2Items[option2])
            })
                    .setTitleText("户型")
                    .build<String>().apply {
                        // The second level needs one hall list per room entry, so the same three
                        // halls are repeated five times, one for each room option.
                        setPicker(options1Items, listOf(options2Items, options2Items, options2Items, options2Items, options2Items))
                    }
                    .show()
        }

        requireView().findViewById<LabelView>(R.id.labelArea).setOnClickListener {
            val dialogView = View.inflate(requireContext(), R.layout.value_dialog, null)
            val editText = dialogView.findViewById<EditText>(R.id.input).also { field ->
                // Prefill only a positive area
                (viewModel.houseArea?.takeIf { it > 0 })?.also {
                    field.setText(it.toString())
                }
                // This sets a numeric keyboard only; the save handler still parses the text with
                // toIntOrNull.
                field.inputType = InputType.TYPE_CLASS_NUMBER
            }
            AlertDialog.Builder(requireContext(), R.style.DialogWithKeyboard)
                    .setCancelable(true)
                    .setTitle("房屋面积(m²)")
                    .setView(dialogView)
                    .setPositiveButton("保存") { _, _ ->
                        editText.text.toString().toIntOrNull()?.also {
                            viewModel.updateArea(it)
                        }
                    }
                    .show()
        }

        requireView().findViewById<LabelView>(R.id.labelBirth).setOnClickListener {
            // userBirthday destructures into year, month and day, which become the picker's
            // starting date.
            val (year, month, day) = viewModel.userBirthday
            // The picker's callback month is zero-based, as in Calendar, so one is added before
            // updateBirth. Picking March therefore sends 3 rather than 2.
            DatePickerDialog(requireContext(),
                    DatePickerDialog.OnDateSetListener { _, year, month, day ->
                        viewModel.updateBirth(year, month + 1, day)
                    }, year!!, month!!, day!!).apply {
                setCancelable(true)
            }.show()

        }

        requireView().findViewById<LabelView>(R.id.labelGender).setOnClickListener {
            // Item positions 0 and 1 become gender codes 1 and 2, the same codes that toGenderText
            // maps back to labels.
            AlertDialog.Builder(requireContext())
                    .setCancelable(true)
                    .setTitle("选择性别")
                    .setItems(arrayOf("男", "女"), DialogInterface.OnClickListener { _, which ->
                        viewModel.updateGender(which + 1)
                    })
                    .show()
        }

        requireView().findViewById<LabelView>(R.id.labelAddress).setOnClickListener {
            viewModel.clickAddress()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result for any of the three request codes this page handles (gallery,
        // camera, cutting) only closes the photo popup and returns. Other codes, and non-cancelled
        // results, go on to the dispatch below.
        if (resultCode == Activity.RESULT_CANCELED && when (requestCode) {
                    REQUEST_SELECT_PICK, REQUEST_TAKE_PHOTO, REQUEST_CUTTING -> true
                    else -> false
                }) {
            popupWindow.switchPopup(false)
            return
        }
        // Past the cancel check, results are routed by request code. A gallery result crops the
        // returned URI, and a camera result crops the shared temp file, but only on RESULT_OK. A
        // cutting result reads a bitmap and closes the popup.
        when (requestCode) {
            REQUEST_SELECT_PICK -> {
                // A null intent skips cropping and leaves the popup as it was.
                data?.also {
                    startPhotoZoom(it.data!!)
                }
            }
            REQUEST_TAKE_PHOTO -> {
                if (resultCode == Activity.RESULT_OK) {
                    val sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath
                    val tempFile = Uri.fromFile(File(sdcard, "/temp"))
                    startPhotoZoom(tempFile)
                }
            }
            REQUEST_CUTTING -> {
                data?.also {
                    // The cropped image is read as a Bitmap parcelable stored under the "data"
                    // extra key.
                    val bitmap = it.getParcelableExtra<Bitmap>("data")
                    viewModel.updateAvatar(bitmap)
                }
                // Closes the popup whether or not an intent came back.
                popupWindow.switchPopup(false)
            }
        }
    }

    /**
     * Hands the image URI to the crop page through a sticky CropImageEvent. The event is posted
     * before navigating, so the page can still pick it up after it registers.
     */
    private fun startPhotoZoom(uri: Uri) {
        EventBus.getDefault().postSticky(CropImageEvent(uri))
        viewModel.navigate("native://CropImage")
    }

    /**
     * Runs on the main thread for every CropImageEvent, including the one startPhotoZoom posts,
     * since this fragment is registered. Only events marked isCroped update the avatar, but every
     * event closes the popup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CropImageEvent) {
        if (event.isCroped) {
            val bitmap = event.bitmap
            viewModel.updateAvatar(bitmap)
        }
        popupWindow.switchPopup(false)
    }

    /**
     * House type arrives as a string. The value "0" means unset and shows the select prompt; any
     * other value is shown unchanged, such as a combined picker value.
     */
    private fun String.toHouseType() = takeIf { it != "0" } ?: "请选择"

    /**
     * Gender codes 1 and 2 have labels. Any other value, such as 0, shows the select prompt.
     */
    private fun Int.toGenderText() = when (this) {
        1 -> "男"
        2 -> "女"
        else -> "请选择"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered from onCreate until onDestroy, so crop events are received even while the
        // crop page is in front of this fragment.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the register call in onCreate, so the bus holds no reference to this
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this)
    }
}
