/*
 * Shows the driver's account page: init wires a click listener to each menu row and sets up
 * pull-to-refresh, and getInfo posts the stored carrierNum, turned into JSON and passed through
 * Des3Util.encode, to a user-info endpoint. A fetch starts the first time the page becomes visible
 * after init, on every onResume while the page is visible, and on each pull-to-refresh. The
 * loading dialog is shown only when the swipe spinner is not already running, and the
 * StringCallback object built in getInfo uses the same check to decide whether to dismiss it. That
 * object parses a MeBean, caches profile fields through App.set, and sets the bank, real-name,
 * vehicle, message and order-count views from status codes, with setVerifying holding the layout
 * shared by both status "2" branches.
 */
package com.jalvadex.driver.fragment.main

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.cb.hpay.base.BaseFragment
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.jalvadex.driver.App
import com.jalvadex.driver.activity.AddCarActivity
import com.jalvadex.driver.activity.InfoActivity
import com.jalvadex.driver.bean.MeBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil

/**
 * Every view lookup goes through requireView(), so each method here may only run while the
 * fragment's view exists, from init until the view is destroyed.
 */
class MeFragment: BaseFragment() {
    /**
     * Set true by init and cleared by the first visible fetch in setUserVisibleHint, so that path
     * loads data at most once per init.
     */
    var isViewCreated= false
    /**
     * Mirrors the last value passed to setUserVisibleHint; onResume reloads only while it is true,
     * so a resumed but hidden page does not fetch.
     */
    var isVisibleView=false
    /**
     * Written from data.carrierType when the callback object's onSuccess sees response code
     * "0000"; the empty default stays until then.
     */
    var carrierType = ""
    /**
     * Holds the balance string data.cbbalance after a successful parse; it starts as "0" so
     * readers see a number-like value before any response.
     */
    var account:String="0"
    var bankInfo=""

    /**
     * Runs once the layout from initLayout is in place; it only wires views and leaves the first
     * fetch to setUserVisibleHint, which checks isViewCreated.
     */
    override fun init() {
        isViewCreated=true
        // INVISIBLE rather than GONE hides the back button while keeping its space in the shared
        // top bar, so the title does not shift.
        requireView().findViewById<LinearLayout>(R.id.top_back).visibility=View.INVISIBLE
        requireView().findViewById<TextView>(R.id.top_title).text="我的"
        requireView().findViewById<TextView>(R.id.tv_top_right).text=""
        requireView().findViewById<TextView>(R.id.tv_top_right).visibility=View.VISIBLE
        // Each listener object below receives this fragment, so it can reach the fragment's fields
        // and views when clicked.
        requireView().findViewById<TextView>(R.id.tv_top_right).setOnClickListener (`MeFragment$init$1`(this@MeFragment))
        requireView().findViewById<LinearLayout>(R.id.ll_wait).setOnClickListener(WaitPayClickListener(this@MeFragment))
        requireView().findViewById<LinearLayout>(R.id.ll_help).setOnClickListener(ComingSoonClickListener(this@MeFragment))
        requireView().findViewById<LinearLayout>(R.id.ll_teach).setOnClickListener(TeachClickListener(this@MeFragment))
        requireView().findViewById<LinearLayout>(R.id.ll_share).setOnClickListener(ShareClickListener(this@MeFragment))
        requireView().findViewById<LinearLayout>(R.id.ll_account).setOnClickListener(PayAccountClickListener(this@MeFragment))
        requireView().findViewById<TextView>(R.id.tv_yh).setOnClickListener(OnClickUserAgreement(this@MeFragment))
        requireView().findViewById<TextView>(R.id.tv_ys).setOnClickListener(OnClickPrivacyPolicy(this@MeFragment))
        requireView().findViewById<LinearLayout>(R.id.ll_fee).setOnClickListener(OnClickFeeDetail(this@MeFragment))

        requireView().findViewById<LinearLayout>(R.id.ll_feedback).setOnClickListener(`MeFragment$init$10`(this@MeFragment))
        requireView().findViewById<LinearLayout>(R.id.ll_me).setOnClickListener(`MeFragment$init$11`(this@MeFragment))
        requireView().findViewById<LinearLayout>(R.id.ll_judge).setOnClickListener(`MeFragment$init$12`(this@MeFragment))

        requireView().findViewById<LinearLayout>(R.id.ll_bank).setOnClickListener(`MeFragment$init$13`(this@MeFragment))
        requireView().findViewById<LinearLayout>(R.id.ll_message).setOnClickListener(`MeFragment$init$14`(this@MeFragment))
        requireView().findViewById<LinearLayout>(R.id.ll_setting).setOnClickListener(`MeFragment$init$15`(this@MeFragment))

        requireView().findViewById<LinearLayout>(R.id.ll_way).setOnClickListener(`MeFragment$init$16`(this@MeFragment))
        requireView().findViewById<LinearLayout>(R.id.ll_dqy).setOnClickListener(`MeFragment$init$17`(this@MeFragment))
        requireView().findViewById<LinearLayout>(R.id.ll_dsh).setOnClickListener(ReviewPendingClickListener(this@MeFragment))
        requireView().findViewById<LinearLayout>(R.id.ll_djs).setOnClickListener(SettlingClickListener(this@MeFragment))
        requireView().findViewById<LinearLayout>(R.id.ll_all).setOnClickListener(AllOrdersClickListener(this@MeFragment))
        requireView().findViewById<LinearLayout>(R.id.ll_call).setOnClickListener(ContactClickListener(this@MeFragment))

        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_fresh).setOnRefreshListener {
            // Forcing isRefreshing to true before getInfo makes getInfo skip the loading dialog,
            // because the swipe spinner already shows progress.
            requireView().findViewById<SwipeRefreshLayout>(R.id.srl_fresh).isRefreshing=true
            getInfo()
        }
    }

    /**
     * The pager calls this each time the page's visibility changes, so a fetch happens here only
     * when the page is visible and init has already run.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isVisibleView=isVisibleToUser
        if (isVisibleToUser&&isViewCreated){
            // Clearing the flag before fetching means later visibility changes do not fetch again;
            // onResume and pull-to-refresh cover those cases.
            isViewCreated=false
            getInfo()
        }
    }
    /**
     * Sends the request with the stored carrierNum; if App has none, the empty default is sent,
     * e.g. {"carrierNum":""}, and is encoded the same way.
     */
    fun getInfo(){
        // A pull-to-refresh already shows its spinner, so the modal dialog appears only for
        // fetches started by visibility or onResume.
        if (!requireView().findViewById<SwipeRefreshLayout>(R.id.srl_fresh).isRefreshing)
            mTipDialog.show()
        val params= HashMap<String, String>()
        params["carrierNum"]=App.get("carrierNum","")
        // Gson turns the one-entry map into JSON, e.g. carrierNum "123" gives
        // {"carrierNum":"123"}, which is then passed to Des3Util.encode.
        val json=Gson().toJson(params)
        val encode = Des3Util.encode(json)
        // Every space in the encoded text is removed before it is posted as the requestData form
        // field.
        val build = encode.replace(" ", "")
        val postRequest = OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/userInfo/getUserInfo.action")
                .params("requestData", build)
        // This version's answer handler is MeFragmentInfoCallback (MeFragment$getInfo$1); the
        // callback below is the other product's (plain-JSON userInfo) and is kept, unused.
        postRequest.execute(MeFragmentInfoCallback(this))
        @Suppress("UNUSED_VARIABLE")
        val otherVersionCallback = object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                val json = response.body()
                val arrayJSONData = JsonParser.parseString(json).asJsonObject
                val bean = Gson().fromJson(arrayJSONData, MeBean::class.java)
                // Only response code "0000" updates the cache and the views; any other code shows
                // the server's responseMsg as a toast and leaves the screen as it was.
                if(bean.responseCode=="0000"){
                    val data = bean.response
                    // Each field is stored in App under its own key so other screens can read it
                    // with App.get; note that data.ycode is stored under "ywycode".
                    App.set("address",data.address)
                    App.set("userName",data.userName)
                    App.set("idCard",data.idCard)
                    App.set("carNum",data.carNum)
                    App.set("carModel",data.carModel)
                    App.set("carBodyColor",data.carBodyColor)
                    App.set("carType",data.carType)
                    App.set("carTeamId",data.carTeamId)
                    App.set("carOwner",data.carOwner)
                    App.set("receivablePhoto",data.receivablePhoto)
                    App.set("nickname",data.nickname)
                    App.set("setTypeId",data.setTypeId)
                    App.set("todayTransportTaskTotal",data.todayTransportTaskTotal)
                    App.set("ywycode",data.ycode)
                    App.set("bindingStatus",data.bindingStatus)

                    // carrierType is kept both in this fragment's field and in App, so readers
                    // outside the fragment see the same value.
                    carrierType=data.carrierType
                    App.set("carrierType", data.carrierType)
                    account=data.cbbalance

                    requireView().findViewById<TextView>(R.id.account).text=data.cbbalance

                    // Bank card status chooses an icon and a label; a code other than "0" to "3"
                    // leaves both views as they were.
                    when (data.usinBankBean.bankCardstatus) {
                        "0" -> {
                            requireView().findViewById<ImageView>(R.id.iv_bank_status).setImageResource(R.drawable.icon_wrong)
                            requireView().findViewById<TextView>(R.id.tv_bank).text="认证中"
                        }
                        "1" -> {
                            requireView().findViewById<ImageView>(R.id.iv_bank_status).setImageResource(R.drawable.icon_yes)
                            // With status "1" the card number is masked by addBankNum; a number
                            // shorter than four characters is shown unchanged, and null shows as
                            // empty text.
                            requireView().findViewById<TextView>(R.id.tv_bank).text=data.usinBankBean.bankNo.addBankNum()
                        }
                        "2" -> {
                            requireView().findViewById<ImageView>(R.id.iv_bank_status).setImageResource(R.drawable.icon_forward)
                            requireView().findViewById<TextView>(R.id.tv_bank).text="立即绑定"
                        }
                        "3" -> {
                            requireView().findViewById<ImageView>(R.id.iv_bank_status).setImageResource(R.drawable.icon_wrong)
                            requireView().findViewById<TextView>(R.id.tv_bank).text="认证失败，去查看"
                        }
                    }
                    // The real-name branches below always run after this label is reset; onResume
                    // resets it too, before it fetches again.
                    requireView().findViewById<TextView>(R.id.tv_driver_status).text="实名认证"
                    when (data.nameAuthenticationStatus) {
                        "0" -> {
                            requireView().findViewById<ImageView>(R.id.iv_driver_status).visibility=View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.iv_verify).visibility=View.INVISIBLE
                            requireView().findViewById<ImageView>(R.id.iv_driver_status).setImageResource(R.drawable.icon_wrong)
                            // Codes "0", "1" and "3" store the status in App before InfoActivity
                            // opens, so the activity can read it; code "2" opens InfoActivity
                            // without storing it.
                            requireView().findViewById<FrameLayout>(R.id.fl_driver).setOnClickListener {
                                App.set("nameAuthenticationStatus",data.nameAuthenticationStatus)
                                startActivity(Intent(activity,InfoActivity::class.java))
                            }

                        }
                        "1" -> {
                            requireView().findViewById<ImageView>(R.id.iv_driver_status).visibility=View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.iv_verify).visibility=View.INVISIBLE
                            requireView().findViewById<ImageView>(R.id.iv_driver_status).setImageResource(R.drawable.icon_yes)
                            requireView().findViewById<FrameLayout>(R.id.fl_driver).setOnClickListener {
                                App.set("nameAuthenticationStatus",data.nameAuthenticationStatus)
                                startActivity(Intent(activity,InfoActivity::class.java))
                            }

                        }
                        "2" -> {
                            // Status "2" uses the shared verifying layout: the status icon is
                            // hidden and the verify badge is shown in its place.
                            setVerifying()
                            requireView().findViewById<FrameLayout>(R.id.fl_driver).setOnClickListener {
                                startActivity(Intent(activity,InfoActivity::class.java))
                            }
                        }
                        "3" -> {
                            requireView().findViewById<ImageView>(R.id.iv_driver_status).visibility=View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.iv_driver_status).setImageResource(R.drawable.icon_wrong)
                            App.set("nameAuthenticationStatus",data.nameAuthenticationStatus)
                            requireView().findViewById<ImageView>(R.id.iv_verify).visibility=View.INVISIBLE

                            requireView().findViewById<FrameLayout>(R.id.fl_driver).setOnClickListener {
                                App.set("nameAuthenticationStatus",data.nameAuthenticationStatus)
                                startActivity(Intent(activity,InfoActivity::class.java))
                            }

                        }
                    }
                    // Vehicle status chooses which car panel is shown and which screen a tap
                    // opens; every branch that opens a screen opens AddCarActivity.
                    when (data.carAuthenticationStatus) {
                        "0" -> {
                            requireView().findViewById<TextView>(R.id.tv_car_info).visibility=View.GONE
                            requireView().findViewById<RelativeLayout>(R.id.rl_car_info).visibility=View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.iv_car_status).visibility=View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.iv_car_status).setImageResource(R.drawable.icon_wrong)
                            // Codes "0" and "3" put the tap handler on rl_car, while codes "1" and
                            // "2" put it on rl_car_info.
                            requireView().findViewById<RelativeLayout>(R.id.rl_car).setOnClickListener {
                                App.set("carAuthenticationStatus",data.carAuthenticationStatus)
                                startActivity(Intent(activity,AddCarActivity::class.java))
                            }
                        }
                        "1" -> {
                            requireView().findViewById<TextView>(R.id.tv_car_info).visibility=View.GONE
                            requireView().findViewById<RelativeLayout>(R.id.rl_car_info).visibility=View.VISIBLE
                            requireView().findViewById<RelativeLayout>(R.id.rl_all_tw).visibility=View.GONE
                            requireView().findViewById<ImageView>(R.id.iv_car_status).visibility=View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.iv_car_status).setImageResource(R.drawable.icon_yes)
                            requireView().findViewById<RelativeLayout>(R.id.rl_all_yes).visibility=View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.iv_car_complete).visibility=View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.iv_verified).visibility=View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tv_car_num).text=data.carNum
                            requireView().findViewById<TextView>(R.id.tv_car_type).text=data.carModel
                            requireView().findViewById<TextView>(R.id.tv_address).text=data.address
                            // Category names come from App.transportCategoryList, not from this
                            // response; for example, names A and B show as "A|B", and an empty
                            // list shows as empty text.
                            val transName=App.transportCategoryList.map { it.transName }
                            val str = transName.joinToString(separator = "|")
                            requireView().findViewById<TextView>(R.id.tv_trans_status).text= str
                            requireView().findViewById<RelativeLayout>(R.id.rl_car_info).setOnClickListener {
                                App.set("carAuthenticationStatus",data.carAuthenticationStatus)
                                startActivity(Intent(activity,AddCarActivity::class.java))
                            }
                        }
                        "2" -> {
                            // The vehicle branch for status "2" calls setVerifying as well, so its
                            // driver-status icon changes are applied a second time when both codes
                            // are "2".
                            setVerifying()

                            requireView().findViewById<RelativeLayout>(R.id.rl_car_info).setOnClickListener {
                                App.set("carAuthenticationStatus",data.carAuthenticationStatus)
                                startActivity(Intent(requireActivity(),AddCarActivity::class.java))
                            }
                        }
                        "3" -> {
                            requireView().findViewById<TextView>(R.id.tv_car_info).visibility=View.GONE
                            requireView().findViewById<RelativeLayout>(R.id.rl_car_info).visibility=View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.iv_car_status).visibility=View.VISIBLE
                            val des = requireView().findViewById<TextView>(R.id.tv_car_info_title)
                            // The failure title is chosen by the value of data.carNum: "0" and "3"
                            // give the same text, "1" and "2" each have their own, and any other
                            // value gives the general message.
                            when (data.carNum) {
                                "0" -> {
                                    des.text = "行驶证认证失败"
                                }
                                "1" -> {
                                    des.text = "车牌号认失败"
                                }
                                "2" -> {
                                    des.text = "运输类别认证失败"
                                }
                                "3" -> {
                                    des.text = "行驶证认证失败"
                                }
                                else -> {
                                    des.text = "车辆认证失败"
                                }
                            }
                            requireView().findViewById<ImageView>(R.id.iv_car_status).setImageResource(R.drawable.icon_wrong)
                            requireView().findViewById<RelativeLayout>(R.id.rl_car).setOnClickListener {
                                App.set("carAuthenticationStatus",data.carAuthenticationStatus)
                                startActivity(Intent(activity,AddCarActivity::class.java))
                            }
                        }
                    }
                    // data.msg must be a decimal integer: a value such as "abc" makes toInt throw,
                    // and that stops onSuccess before the dialog is dismissed.
                    val msg = data.msg.toInt()
                    // A count of 0 hides the badge; for example, 5 shows "5" and 150 is capped to
                    // "99", while a negative count stays visible as written.
                    requireView().findViewById<TextView>(R.id.ll_message_total).visibility=if (msg==0) View.GONE else View.VISIBLE
                    requireView().findViewById<TextView>(R.id.ll_message_total).text=if (msg>99) "99" else msg.toString()
                    requireView().findViewById<TextView>(R.id.tv_all).text=data.comprehensiveTransportNum.toString()
                    requireView().findViewById<TextView>(R.id.tv_dqy).text=data.normalTransportNum.toString()
                    requireView().findViewById<TextView>(R.id.tv_dsh).text=data.daiTransportNum.toString()
                    requireView().findViewById<TextView>(R.id.tv_djs).text=data.yiTransportNum.toString()
                    // A nickname that is empty, or the literal text "null", falls back to the
                    // phone number stored in App, or to empty text if none is stored.
                    if (data.nickname.isEmpty() || data.nickname == "null") {
                        requireView().findViewById<TextView>(R.id.name).text= App.get("phone","")
                    }else{
                        requireView().findViewById<TextView>(R.id.name).text= data.nickname
                    }
                } else {
                    ToastUtil.ToastCenter(activity,bean.responseMsg)
                }
                // This uses the same test as getInfo: the dialog was shown only when no swipe
                // refresh was running, so it is dismissed only in that case.
                if (!requireView().findViewById<SwipeRefreshLayout>(R.id.srl_fresh).isRefreshing)
                    mTipDialog.dismiss()
                // The spinner is stopped whether the response code was "0000" or not, so the page
                // can be pulled again.
                requireView().findViewById<SwipeRefreshLayout>(R.id.srl_fresh).isRefreshing=false
            }

            // On a network error, the handler stops the same progress indicators as onSuccess and
            // then shows a fixed timeout toast.
            override fun onError(response: Response<String>) {
                if (!requireView().findViewById<SwipeRefreshLayout>(R.id.srl_fresh).isRefreshing)
                    mTipDialog.dismiss()
                requireView().findViewById<SwipeRefreshLayout>(R.id.srl_fresh).isRefreshing=false
                ToastUtil.ToastCenter(activity, "网络超时，请稍后在试" )

            }
        }
    }
    /**
     * Resets the auth and vehicle views to a baseline before any fetch, so stale states from the
     * last response do not stay on screen while the new one loads.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<TextView>(R.id.tv_driver_status).text="实名认证"
        requireView().findViewById<ImageView>(R.id.iv_driver_status).visibility=View.GONE
        requireView().findViewById<ImageView>(R.id.iv_verify).visibility=View.GONE
        requireView().findViewById<RelativeLayout>(R.id.rl_car_info).visibility=View.GONE
        requireView().findViewById<RelativeLayout>(R.id.rl_driver_no).visibility=View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_car_complete).visibility=View.VISIBLE

        requireView().findViewById<TextView>(R.id.tv_trans_status).text=""
        requireView().findViewById<TextView>(R.id.tv_car_info).text=""
        // This depends on isVisibleView, so a resume while the page is hidden only resets the
        // views; the next visible resume or a pull-to-refresh loads the data.
        if (isVisibleView)
            getInfo()
    }
    /**
     * Shared by the real-name and vehicle status "2" branches: it hides the car detail and "all
     * verified" panels, shows the verify badge, and greys the driver-status label.
     */
    fun setVerifying(){
        requireView().findViewById<TextView>(R.id.tv_car_info).visibility=View.GONE
        requireView().findViewById<RelativeLayout>(R.id.rl_all_yes).visibility=View.GONE
        requireView().findViewById<ImageView>(R.id.iv_verify).visibility=View.VISIBLE
        // The icon is changed and then hidden at once, so it already shows the verify image if a
        // later step makes it visible again.
        requireView().findViewById<ImageView>(R.id.iv_driver_status).setImageResource(R.drawable.verify_check)
        requireView().findViewById<ImageView>(R.id.iv_driver_status).visibility=View.GONE
        requireView().findViewById<TextView>(R.id.tv_driver_status).setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_66))
    }
    /**
     * Inflating with a null parent means the root layout parameters of fragment_me are not applied
     * against any container.
     */
    override fun initLayout(): View = LayoutInflater.from(context).inflate(R.layout.fragment_me,null)
    companion object{
        // Kept in the companion object, so a single value is shared by every MeFragment instance
        // and can be set without a reference to one.
        var refreshData=false
    }
}

/** Shows a bank card number by its last four digits, e.g. "**** **** **** 1234". */
private fun String?.addBankNum(): String = if (this == null || length < 4) this ?: "" else "**** **** **** " + substring(length - 4)
