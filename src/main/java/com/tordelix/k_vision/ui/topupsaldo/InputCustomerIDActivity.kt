/*
 * Collects a customer ID for an item picked on an earlier screen, then forwards the ID and that
 * item to InfoPembelianActivity. The item arrives as the serializable "data" extra and is either a
 * TopUpNominal or a PackageProduct. A TopUpNominal is bound straight into the included layout. A
 * PackageProduct shows its product name and is wrapped in a TopUpNominal built from its price, so
 * the same layout can display it. The keyboard Done action and the buy button both call next(),
 * which checks the field before starting the next screen.
 */
package com.tordelix.k_vision.ui.topupsaldo

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.tordelix.k_vision.R
import com.tordelix.k_vision.app.KVisionApp
import com.tordelix.k_vision.databinding.ActivityInputCustomerIdBinding
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.getLocalDataInt
import com.tordelix.k_vision.model.PackageProduct
import com.tordelix.k_vision.model.TopUpNominal
import com.tordelix.k_vision.network.AppService
import com.tordelix.k_vision.util.isValidField
import com.tordelix.k_vision.util.toCurrency
import java.io.Serializable

class InputCustomerIDActivity : AppCompatActivity() {
    lateinit var binding: ActivityInputCustomerIdBinding

    private lateinit var service: AppService
    /**
     * Holds the item from the "data" extra; next() passes it on unchanged, so its runtime type
     * decides how the next screen treats it.
     */
    private lateinit var pojo: Serializable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil
                .setContentView<ActivityInputCustomerIdBinding>(
                        this,
                        R.layout.activity_input_customer_id
                )

        service = (application as KVisionApp).service
        // The !! throws if the activity is started without a "data" extra, so every caller must
        // supply one.
        pojo = intent.getSerializableExtra("data")!!

        if (pojo is TopUpNominal) {
            binding.include15?.model = (pojo as TopUpNominal)
        } else if (pojo is PackageProduct) {
            // A package has no separate nominal line, so that view is hidden and the product name
            // takes the title text.
            findViewById<TextView>(R.id.txt_nominal).visibility = View.GONE
            findViewById<TextView>(R.id.textView73).text = (pojo as PackageProduct).productName
            // "0" is passed as the first argument and the price as a string, which is null when
            // price is null, so the package fits the TopUpNominal binding used by the included
            // layout.
            val nominal = TopUpNominal("0", (pojo as PackageProduct).price?.toString())
            binding.include15?.model = nominal

            binding.btnBuy.text = "BELI PAKET"
        }

        // The balance is read once from local shared preferences as an int, formatted with
        // toCurrency and prefixed with IDR; it is not refreshed while the screen is open.
        findViewById<TextView>(R.id.txt_balance).text = "IDR ${getLocalDataInt(SharedPref.BALANCE).toCurrency()}"

        findViewById<EditText>(R.id.edt_customer).setOnEditorActionListener { v, actionId, event ->
            var handled = false

            // Only the Done action runs next(); any other IME action skips this block and the
            // listener returns false.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                next()
                handled = false
            }
            handled
        }

        findViewById<ImageView>(R.id.img_back).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.txt_back).setOnClickListener {
            finish()
        }

        findViewById<Button>(R.id.btn_buy).setOnClickListener {
            next()
        }
    }

    /**
     * Does nothing if isValidField rejects the customer field; otherwise it sends the typed text
     * as "customer_id" and the original item as "data".
     */
    private fun next() {
        if (isValidField(findViewById<EditText>(R.id.edt_customer))) {
            val intent = Intent(this, InfoPembelianActivity::class.java)
            intent.putExtra("customer_id", findViewById<EditText>(R.id.edt_customer).text.toString())
            intent.putExtra("data", pojo)
            startActivity(intent)
        }
    }
}
