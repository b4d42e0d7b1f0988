/*
 * Shows a live chat web page in a WebView under a toolbar with an up button. onCreate turns on
 * options-menu callbacks so the home item reaches onOptionsItemSelected. onViewCreated stores the
 * NavController, installs the toolbar as the action bar, configures the WebView and loads the
 * page. Pressing up navigates back through the stored controller.
 */
package com.eldarel.partner.ui.belmelia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import databinding.FragmentLiveChatBinding
import androidx.appcompat.app.AppCompatActivity

class LiveChatFragment : Fragment() {
    private lateinit var binding: FragmentLiveChatBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onOptionsItemSelected is not called, and the home item would not navigate
        // up.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLiveChatBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Stays null until onViewCreated runs, so an up press before then does nothing.
     */
    private var navController: NavController? = null

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                navController?.navigateUp()
            }
        }
        // The home case does not mark the item as handled. The superclass result is returned for
        // every item.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navController = view.findNavController()

        // The toolbar is set as the action bar only when the host activity is an AppCompatActivity.
        val parentActivity = activity as? AppCompatActivity
        parentActivity?.run {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.run {
                setDisplayHomeAsUpEnabled(true)
                // Clears the title so the toolbar shows only the up arrow.
                setTitle(null)
                show()
            }
        }

        // JavaScript and DOM storage let the page run its scripts and keep web storage. Overview
        // mode and a wide viewport fit the page to the screen width.
        binding.webViewLiveChat.settings.run {
            javaScriptEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            domStorageEnabled = true
        }
        binding.webViewLiveChat.loadUrl("https://chat.sociomile.com/livechat/LIVECHAT_ID")
    }


}
