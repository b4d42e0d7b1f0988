package app.franchise.history

import android.os.Parcel
import android.os.Parcelable

import com.google.android.material.datepicker.CalendarConstraints.DateValidator

import java.util.Arrays
import java.util.Calendar
import java.util.TimeZone

/**
 * **PastDateValidator**
 * 
 * Date validator that only accepts dates lying before the time
 * this validator was created.
 */
class PastDateValidator : DateValidator {
    private val utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
    /**
     * Read only once, so the cutoff is the instant this validator was created, not the time of
     * each check.
     */
    private val todayCalendar = Calendar.getInstance()

    override fun isValid(date: Long): Boolean {
        utcCalendar.timeInMillis = date
        
        // Valid only when the date lies before the creation time of this validator
        return utcCalendar.before(todayCalendar)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // No data to write for this validator
    }

    override fun hashCode(): Int {
        // An empty array always hashes to the same value, so every instance hashes alike.
        return Arrays.hashCode(arrayOf<Any>())
    }

    companion object {
        /** Rebuilds the validator when the picker's saved constraints are read back; it holds no data. */
        @JvmField
        val CREATOR = object : Parcelable.Creator<PastDateValidator> {
            override fun createFromParcel(source: Parcel) = PastDateValidator()
            override fun newArray(size: Int) = arrayOfNulls<PastDateValidator>(size)
        }
    }
}
