package app.order.hours

import java.text.DateFormatSymbols
import java.util.Locale

/** The weekday name, in the device language, of ISO day [day] (1 = Monday ... 7 = Sunday). */
fun dayName(day: Int): String =
    DateFormatSymbols.getInstance(Locale.getDefault()).weekdays[(day % 7) + 1]
