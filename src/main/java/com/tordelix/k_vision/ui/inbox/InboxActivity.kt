/*
 * Lists the inbox entries handed over by the launching screen and reacts to taps on them. For
 * display, each entry's JSON message is decoded as an Inbox to get the readable text. On a tap,
 * the same raw JSON is decoded as a NotifBody and given to NotificationHandler to build an intent.
 * Each tap also sends a status update for that entry through the shared AppService, whether or not
 * an intent results.
 */
package com.tordelix.k_vision.ui.inbox

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.annasblackhat.betteradapter.BetterAdapter
import com.google.gson.Gson
import com.tordelix.k_vision.R
import com.tordelix.k_vision.app.KVisionApp
import com.tordelix.k_vision.model.Inbox
import com.tordelix.k_vision.model.NotifBody
import com.tordelix.k_vision.service.NotificationHandler
import com.tordelix.k_vision.util.RecyclerItemClickListener
import com.tordelix.k_vision.util.await
import kotlinx.android.synthetic.main.activity_inbox.*
import kotlinx.android.synthetic.main.list_item_inbox.view.*

class InboxActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inbox)
        // The launching intent must put an ArrayList of Inbox under "data", or this cast throws.
        val inboxes = intent.getSerializableExtra("data") as ArrayList<Inbox>
        val converted = ArrayList<Inbox>()
        // each message field carries a JSON-encoded Inbox whose message is shown
        inboxes.forEach {
            val body = Gson().fromJson(it.message, Inbox::class.java)
            // The display copy keeps only the title and the decoded message, so it has no id. That
            // is why the click handler goes back to inboxes by position, which lines up because
            // converted is filled in the same order, one item per entry.
            converted.add(Inbox(title = it.title, message = body.message))
        }

        recview_inbox.layoutManager = LinearLayoutManager(this)
        recview_inbox.adapter = object : BetterAdapter<Inbox>(
            R.layout.list_item_inbox, converted,
            3, layout_nodata
        ) {
            override fun onBind(holder: ViewHolder, item: Inbox) {
                with(holder) {
                    view.txt_title.text = item.title
                    view.txt_message.text = item.message
                }
            }
        }

        recview_inbox.addOnItemTouchListener(
            RecyclerItemClickListener(
                this,
                object : RecyclerItemClickListener.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        // The raw message is parsed a second time, now as a NotifBody, so that it
                        // can drive navigation.
                        val body =
                            Gson().fromJson(inboxes[position].message, NotifBody::class.java)
                        val intent = NotificationHandler(body, this@InboxActivity).getIntent()

                        // The update is sent before the intent is checked, so it happens even when
                        // the tap opens nothing.
                        updateInboxStatus(inboxes[position])

                        if (intent != null) {
                            startActivity(intent)
                        }
                    }
                })
        )

        img_back.setOnClickListener {
            finish()
        }

        txt_back.setOnClickListener {
            finish()
        }
    }

    // Sends the entry's id through the shared service. Both callbacks are empty, so the outcome is
    // never shown to the user or reflected in the list.
    private fun updateInboxStatus(inbox: Inbox) {
        val service = (application as KVisionApp).service

        await(
            service.updateInboxStatus(inbox.id),
            {},
            {}
        )
    }
}
