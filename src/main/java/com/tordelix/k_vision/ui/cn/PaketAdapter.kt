/*
 * Shows a list of nullable CustPackage entries as rows, each with the package name and the period
 * it covers. getView builds every row from scratch, reading the entry at the given position.
 */
package com.tordelix.k_vision.ui.cn

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.tordelix.k_vision.R
import com.tordelix.k_vision.model.CustPackage

import java.util.Locale

class PaketAdapter(private val context: Context, private val dataSource: List<CustPackage?>) :
    BaseAdapter() {
    private val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return dataSource.size
    }

    override fun getItem(position: Int): Any? {
        return dataSource[position]
    }

    /**
     * The position doubles as the id, so an id only matches its entry while the list order stays
     * the same.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Get view for row item
        val rowView = inflater.inflate(R.layout.list_cust_package, parent, false)
        var period = ""

        // A null entry keeps the layout's default text for the row.
        if (dataSource[position] != null) {
            // A start date containing "aktif" in any case is shown alone; otherwise the row reads
            // "start s/d end", also when startDateOverride is null.
            if (dataSource[position]?.startDateOverride?.lowercase(Locale.getDefault())?.contains("aktif") == true) {
                period = dataSource[position]?.startDateOverride.toString()
            } else {
                period = "${dataSource[position]?.startDateOverride} s/d ${dataSource[position]?.endDateOverride}"
            }
            // Example: name "Gold", start "A", end "B" gives "Gold : A s/d B".
            rowView.findViewById<TextView>(R.id.kodepaket).text =
                "${dataSource[position]?.namapaket} : $period"
        }

        return rowView
    }
}
