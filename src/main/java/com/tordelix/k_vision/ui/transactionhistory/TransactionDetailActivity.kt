/*
 * Shows a technician's transaction history for one of six kinds, chosen by the integer "data"
 * extra, as a list fetched through AppService. onCreate reads the kind and the stored login, fills
 * both date fields with today, picks the row layout and which filter bar is visible, then wires
 * the date pickers, buttons and swipe refresh. Every one of those actions ends in
 * loadHistoryTopup. That method builds the request for the current kind from the filter fields
 * and, on success, refills historyList in place. The adapter shares that list and calls initLayout
 * on each bound row to set its fixed texts.
 */
package com.tordelix.k_vision.ui.transactionhistory

import android.app.DatePickerDialog
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.annasblackhat.betteradapter.BetterAdapter
import com.annasblackhat.betteradapter.BetterViewHolder
import com.tordelix.k_vision.R
import com.tordelix.k_vision.app.KVisionApp
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.getJson
import com.tordelix.k_vision.model.HistoryTopUp
import com.tordelix.k_vision.model.Login
import com.tordelix.k_vision.network.AppService
import com.tordelix.k_vision.network.model.ServerResponseList
import com.tordelix.k_vision.util.await
import com.tordelix.k_vision.util.toast

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import retrofit2.Call

class TransactionDetailActivity : AppCompatActivity() {
    /**
     * Kind of history shown, from 0 to 5; it becomes -1 when the extra is missing. It selects the
     * request, the row layout, the visible filter bar and the row texts.
     */
    var type = 0
    private lateinit var service: AppService
    /**
     * The same list instance is handed to whichever adapter is built, so loadHistoryTopup must
     * mutate it rather than replace it, or the adapter would keep showing the old list.
     */
    private val historyList = ArrayList<HistoryTopUp>()
    /**
     * Either "All" or a yyyy-MM-dd date picked through filterText. It is lowercased before
     * sending, so "All" goes out as "all".
     */
    private var textFilter: String = "All"
    /**
     * Stored login; when it is null, every request passes a null technician code, except type 3,
     * which gets an empty string.
     */
    private var tech: Login? = null
    /**
     * cal backs the single-date filter, while cal_start and cal_end back the range pickers. Each
     * starts at the current time and keeps the last picked date, so its dialog reopens there.
     */
    var cal = Calendar.getInstance()
    var cal_start = Calendar.getInstance()
    var cal_end = Calendar.getInstance()
    var curtime : String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transaction_detail)

        service = (application as KVisionApp).service
        // Read before the first loadHistoryTopup call, which takes the technician code and number
        // from it.
        tech = getJson<Login>(this, SharedPref.DATA_USER, Login::class.java)
        val calendar: Calendar = Calendar.getInstance()

        val df = SimpleDateFormat("yyyy-MM-dd", Locale.US)

        curtime = df.format(calendar.time)

        // Both fields must be filled before the request at the next call, because types 0, 2, 3
        // and 4 send them as the range; the default range is just today.
        findViewById<EditText>(R.id.start_date).setText(curtime)
        findViewById<EditText>(R.id.end_date).setText(curtime)

        type = intent.getIntExtra("data", -1)
        // The adapter is attached further down. The result handler reaches it through the
        // RecyclerView's current adapter with a safe call, so a notify with no adapter yet is
        // skipped while historyList still receives the rows.
        loadHistoryTopup(type)
        // INVISIBLE rather than GONE keeps the table header's space reserved for the other kinds.
        if (this.type == 5) {
            findViewById<LinearLayout>(R.id.table).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.table).visibility = View.INVISIBLE
        }

        // Types 0, 2, 3 and 4 filter by start date, end date and customer id (filter2). Types 1, 5
        // and any other value get the single-date filter instead.
        if (this.type == 0 || this.type == 2 || this.type ==3 || this.type == 4) {
            findViewById<LinearLayout>(R.id.filter).visibility = View.GONE
            findViewById<LinearLayout>(R.id.filter2).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.filter).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.filter2).visibility = View.GONE
        }

        findViewById<RecyclerView>(R.id.recview_trans).layoutManager =
            LinearLayoutManager(this)
        // The three adapters differ only in row layout: type 0 and type 5 each have their own, and
        // every other type shares one. All three bind from historyList and run initLayout.
        if (this.type == 0) {
            findViewById<RecyclerView>(R.id.recview_trans).adapter =
                object :
                    BetterAdapter<HistoryTopUp>(R.layout.list_item_transaction_history2, historyList, 3) {
                    override fun onBindViewHolder(holder: BetterViewHolder, position: Int) {
                        super.onBindViewHolder(holder, position)
                        // Runs after the library's own binding, so the fixed header and message
                        // texts overwrite whatever it set.
                        initLayout(this@TransactionDetailActivity.type, holder.itemView)
                    }
                }
        } else if (this.type == 5) {
            findViewById<RecyclerView>(R.id.recview_trans).adapter =
                object : BetterAdapter<HistoryTopUp>(R.layout.list_item_transaction_history_4, historyList, 3) {
                    override fun onBindViewHolder(holder: BetterViewHolder, position: Int) {
                        super.onBindViewHolder(holder, position)
                        initLayout(this@TransactionDetailActivity.type, holder.itemView)
                    }
                }
        } else {
            findViewById<RecyclerView>(R.id.recview_trans).adapter =
                object : BetterAdapter<HistoryTopUp>(R.layout.list_item_transaction_history, historyList, 3) {
                    override fun onBindViewHolder(holder: BetterViewHolder, position: Int) {
                        super.onBindViewHolder(holder, position)
                        initLayout(this@TransactionDetailActivity.type, holder.itemView)
                    }
                }
        }

        // Picking a single filter date reloads at once through updateDateInView.
        val dateSetListener = object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(
                view: DatePicker, year: Int, monthOfYear: Int,
                dayOfMonth: Int
            ) {
                cal.set(Calendar.YEAR, year)
                cal.set(Calendar.MONTH, monthOfYear)
                cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                updateDateInView()
            }
        }

        findViewById<EditText>(R.id.filterText).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                DatePickerDialog(
                    this@TransactionDetailActivity, dateSetListener,
                    cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                    cal.get(Calendar.DAY_OF_MONTH)
                ).show()
            }
        })


        // Unlike the single-date picker, this one only rewrites the start field. The new range is
        // sent only when sfilter, clear or swipe refresh triggers a reload.
        val startDateSetListener = object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(
                view: DatePicker,
                year: Int,
                monthOfYear: Int,
                dayOfMonth: Int
            ) {

                cal_start.set(Calendar.YEAR, year)
                cal_start.set(Calendar.MONTH, monthOfYear)
                cal_start.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                val sdf1 = SimpleDateFormat("yyyy-MM-dd", Locale.US)

                val date1 = sdf1.format(cal_start.time)

                findViewById<EditText>(R.id.start_date).setText(date1)
            }
        }

        findViewById<EditText>(R.id.start_date).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                DatePickerDialog(
                    this@TransactionDetailActivity, startDateSetListener,
                    cal_start.get(Calendar.YEAR), cal_start.get(Calendar.MONTH),
                    cal_start.get(Calendar.DAY_OF_MONTH)
                ).show()

            }
        })



        // Same as the start picker, but for the end of the range held in cal_end.
        val endDateSetListener = object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(
                view: DatePicker,
                year: Int,
                monthOfYear: Int,
                dayOfMonth: Int
            ) {

                cal_end.set(Calendar.YEAR, year)
                cal_end.set(Calendar.MONTH, monthOfYear)
                cal_end.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                val sdf1 = SimpleDateFormat("yyyy-MM-dd", Locale.US)

                val date2 = sdf1.format(cal_end.time)

                findViewById<EditText>(R.id.end_date).setText(date2)
            }
        }

        findViewById<EditText>(R.id.end_date).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                DatePickerDialog(
                    this@TransactionDetailActivity, endDateSetListener,
                    cal_end.get(Calendar.YEAR), cal_end.get(Calendar.MONTH),
                    cal_end.get(Calendar.DAY_OF_MONTH)
                ).show()

            }
        })

        // Resets only the single-date filter. The start date, end date and customer id fields keep
        // their values for the reload.
        findViewById<TextView>(R.id.clear).setOnClickListener {
            findViewById<EditText>(R.id.filterText).setText("All")
            textFilter = "All"
            loadHistoryTopup(this.type)
        }

        findViewById<TextView>(R.id.sfilter).setOnClickListener {
            loadHistoryTopup(this.type)
        }

        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener {
            loadHistoryTopup(this.type)
        }

        findViewById<ImageView>(R.id.img_back).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.txt_back).setOnClickListener {
            finish()
        }
    }

    /**
     * Formats cal as yyyy-MM-dd and stores it in textFilter, so types 1 and 5 send that date. It
     * then shows the date and reloads.
     */
    private fun updateDateInView() {
        val myFormat = "yyyy-MM-dd"
        val sdf = SimpleDateFormat(myFormat, Locale.US)
        textFilter = sdf.format(cal.time)
        findViewById<EditText>(R.id.filterText).setText(textFilter)
        loadHistoryTopup(this@TransactionDetailActivity.type)
    }

    /**
     * The type is fixed for the whole activity, so every row gets the same treatment. Hiding
     * txt_nominal for type 3 therefore never needs undoing on recycled rows, and type 5 rows are
     * left exactly as the adapter bound them.
     */
    private fun initLayout(type: Int, view: View) {
        when (type) {
            0 -> {
                val txtmsg = view.findViewById<TextView>(R.id.txt_msg)
                txtmsg.text = "PENGISIAN SALDO BERHASIL"
            }
            1 -> {
                view.findViewById<TextView>(R.id.txt_header).text = "Redeem Reward Vision+"
                view.findViewById<TextView>(R.id.txt_msg).text = "REDEEM REWARD VISION+ BERHASIL"
            }
            2 -> {
                view.findViewById<TextView>(R.id.txt_header).text = "Top Up saldo Pelanggan"
                view.findViewById<TextView>(R.id.txt_msg).text = "PENGISIAN SALDO PELANGGAN BERHASIL"
            }
            3 -> {
                val txt = view.findViewById<TextView>(R.id.txt_nominal)
                txt.visibility = View.GONE
                view.findViewById<TextView>(R.id.txt_header).text = "Aktivasi Perangkat"
                val txtmsg = view.findViewById<TextView>(R.id.txt_msg)
                txtmsg.text = "AKTIVASI PERANGKAT BERHASIL"
            }
            4 -> {
                val txtmsg = view.findViewById<TextView>(R.id.txt_msg)
                txtmsg.text = "PEMBELIAN PAKET BERHASIL"
            }
        }
    }

    private fun loadHistoryTopup(type: Int) {
        Log.e("tipeee", type.toString())
        // With the -1 default from a missing extra, no request is made and the list stays empty.
        if (type < 0) {
            return
        }
        var req: Call<ServerResponseList<HistoryTopUp>>? = null
        // Only type 5 sends this map: the technician code, the technician number and the
        // lowercased filter.
        val map = mapOf(
            "t_code" to tech?.technician?.tCode,
            "t_number" to tech?.technician?.tNumber,
            "filter" to textFilter.lowercase(Locale.getDefault())
        )
        // Types 0, 2, 3 and 4 send the code, the start and end field text and the customer id
        // text. Type 1 sends the code and the lowercased textFilter, and type 5 sends the map. A
        // type above 5 leaves req null, so nothing is requested.
        when (type) {
            0 -> {
                req = service.getHistoryTopUpTech(tech?.technician?.tCode, findViewById<EditText>(R.id.start_date).text.toString(), findViewById<EditText>(R.id.end_date).text.toString(),  findViewById<EditText>(R.id.id_pelanggans).text.toString())
            }
            1 -> {
                req = service.getHistoryVisionPlus(tech?.technician?.tCode, textFilter.lowercase(Locale.getDefault()))
            }
            2 -> {
                req = service.getHistoryTopUpCustomer(tech?.technician?.tCode, findViewById<EditText>(R.id.start_date).text.toString(), findViewById<EditText>(R.id.end_date).text.toString(),  findViewById<EditText>(R.id.id_pelanggans).text.toString())
            }
            3 -> {
                // This call gets orEmpty, turning a missing code into "" where the other calls
                // pass null.
                req = service.getHistoryActivationSTB(tech?.technician?.tCode.orEmpty(), findViewById<EditText>(R.id.start_date).text.toString(), findViewById<EditText>(R.id.end_date).text.toString(),  findViewById<EditText>(R.id.id_pelanggans).text.toString())
            }
            4 -> {
                req = service.getHistoryBuyPacket(tech?.technician?.tCode, findViewById<EditText>(R.id.start_date).text.toString(), findViewById<EditText>(R.id.end_date).text.toString(),  findViewById<EditText>(R.id.id_pelanggans).text.toString())
            }
            5 -> {
                req = service.historyBonus(map)
            }
        }
        // On failure the error message is toasted. The refresh layout is handed to await together
        // with both handlers.
        req?.await({
            Log.e("result", it.message())
            Log.e("result", "${it.body()}")
            // A missing body or result returns early, so the list keeps its previous rows instead
            // of being emptied.
            val body = it.body() ?: return@await
            val result = body.result ?: return@await
            // Clearing first means rows from a previous filter don't linger. notifyDataSetChanged
            // is used because the whole content may differ.
            historyList.clear()
            historyList.addAll(result)
            findViewById<RecyclerView>(R.id.recview_trans).adapter?.notifyDataSetChanged()
        }, { toast(it.message) }, swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.swipe_refresh))
    }
}
