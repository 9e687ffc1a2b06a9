package charts

import android.content.Context
import com.velvara.dhchartsmodule.R

/**
 * Row titles of the statistics markers, one per x index: age brackets, people types, genders,
 * education levels and nations.
 */
object ChartTitleData {
    fun ageTitles(): Array<String> = arrayOf("0-17", "18-30", "31-45", "46-60", "60+")

    fun genderTitles(): Array<String> = arrayOf("Male", "Female", "Unknown")

    fun peopleTitles(context: Context): Array<String> = context.resources.getStringArray(R.array.chart_people_titles)

    fun educationTitles(context: Context): Array<String> = context.resources.getStringArray(R.array.chart_education_titles)

    fun nationTitles(context: Context): Array<String> = context.resources.getStringArray(R.array.chart_nation_titles)
}
