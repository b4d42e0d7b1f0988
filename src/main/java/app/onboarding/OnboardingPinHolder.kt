/*
 * A plain holder; the adapter finds the row's views on each bind.
 */
package app.onboarding

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class OnboardingPinHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
