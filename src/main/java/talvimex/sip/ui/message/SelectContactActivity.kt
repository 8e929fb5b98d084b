/*
 * A screen that lists device contacts, filters them as the user types, and returns the tapped
 * contact through shared LiveData rather than an activity result. getData loads contacts from
 * ContactUtil into both mList, the unfiltered master copy, and the adapter. search rebuilds the
 * adapter's list from mList on every text change. Tapping a row publishes a one-item list to
 * UserListLiveData and finishes the activity.
 */
package talvimex.sip.ui.message

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import cn.solreren.hidecall.R
import cn.solreren.hidecall.databinding.ActivitySelectContactBinding
import com.garrotix.mylibrary.util.initAdapter
import com.garrotix.mylibrary.util.linear
import com.garrotix.mylibrary.util.toDefault
import com.garrotix.mylibrary.util.verDivider
import com.zaldalor.mylibrary.dto.ContactDto
import com.zaldalor.mylibrary.util.ContactUtil
import com.zaldalor.mylibrary.util.UserListLiveData
import talvimex.sip.ui.BaseActivity

class SelectContactActivity : BaseActivity<ActivitySelectContactBinding>(R.layout.activity_select_contact) {

    /**
     * Lazy, so the adapter is created when initView first attaches it. Each pick replaces the
     * LiveData value with a new single-element list.
     */
    val mAdapter by lazy {
        SelectContactAdapter(object : SelectContactAdapter.ContactListener {
            override fun contact(data: ContactDto) {
                UserListLiveData.getInstance().value = mutableListOf<ContactDto>().apply { add(data) }
                finish()
            }
        })
    }

    /**
     * The full contact set that search filters from. search never removes anything from it.
     */
    var mList: MutableList<ContactDto> = mutableListOf()

    override fun initData() {}

    override fun initView() {
        binding.apply {
            this.activity = this@SelectContactActivity
            recycleView.apply {
                linear().initAdapter(mAdapter).verDivider(0.5F, R.color.color_10000)
            }

            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    search(s.toString().toDefault(""))
                }
            })
        }

        getData()
    }

    /**
     * 获取数据
     */
    private fun getData() {
        ContactUtil.getContactList(this, object : ContactUtil.ContactsListener {
            override fun contact(list: MutableList<ContactDto>) {
                // The adapter gets the loaded list directly, while mList keeps its own copy for
                // later searches.
                mList.addAll(list)
                mAdapter.setDatas(list)
            }
        })
    }

    fun search(text: String) {
        val list: MutableList<ContactDto> = mutableListOf()
        // Empty text restores every contact. Otherwise a row matches when its name or mobile
        // contains the text, case-sensitively. For example, "138" matches mobile "13812345678".
        if (text.isNotEmpty()) {
            mList.forEach {
                if ((it.name.toDefault("").indexOf(text)) >= 0 || (it.mobile.toDefault("").indexOf(text)) >= 0) {
                    list.add(it)
                }
            }
        } else {
            list.addAll(mList)
        }
        mAdapter.setDatas(list)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SelectContactActivity::class.java))
        }
    }
}
