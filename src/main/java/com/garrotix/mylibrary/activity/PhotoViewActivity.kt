/*
 * Shows a list of picture addresses in a swipeable pager that is built in code, with no layout
 * file. start() puts the addresses under "list" and the first page under "position" in the intent,
 * and onCreate reads them back before building the pager. Each page is a new ImageView that
 * LoadImageUtil fills.
 */
package com.garrotix.mylibrary.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.garrotix.mylibrary.util.LoadImageUtil

/**
 * Full-screen pictures, one a page, swiped through; it opens on the one at position. A tap closes it.
 */
class PhotoViewActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context, list: ArrayList<String>, position: Int) {
            val intent = Intent(context, PhotoViewActivity::class.java)
            intent.putStringArrayListExtra("list", list)
            intent.putExtra("position", position)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing list gives an empty pager rather than a crash.
        val list = intent.getStringArrayListExtra("list") ?: arrayListOf()
        val pager = ViewPager2(this)
        pager.setBackgroundColor(Color.BLACK)
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val image = ImageView(parent.context)
                image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                image.scaleType = ImageView.ScaleType.FIT_CENTER
                image.setOnClickListener { finish() }
                return object : RecyclerView.ViewHolder(image) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // Radius 0 leaves the corners square; the picture is decoded off the main thread
                // and appears later.
                LoadImageUtil.loadImageUrl(holder.itemView as ImageView, list[position], 0f)
            }

            override fun getItemCount(): Int = list.size
        }
        // The adapter is set first so this page exists; false jumps straight to it with no scroll
        // animation.
        pager.setCurrentItem(intent.getIntExtra("position", 0), false)
        setContentView(pager)
    }
}
