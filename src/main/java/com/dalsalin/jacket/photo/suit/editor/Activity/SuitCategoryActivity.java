package com.dalsalin.jacket.photo.suit.editor.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsalin.jacket.photo.suit.editor.R;

import app.editor.listeners.BaseActivity;
import app.editor.listeners.CallbackAdapter;
import app.editor.listeners.MultiCallback;
import app.editor.listeners.NetworkChangeReceiver;
import app.editor.listeners.SuitHelper;
import callbacks.ActivityCallback;
import editor.gallery.view.SuitCategory;
import editor.gallery.view.SuitCategoryAdapter;

import java.util.ArrayList;

/**
 * The suit categories. The list comes from the content server once the network is there:
 * NetworkChangeReceiver queues the request on every connectivity broadcast, the sticky one sent at
 * registration included. A category opens SuitSubCategoryActivity through the interstitial gate;
 * a suit chosen there comes back through resultLauncher (MultiCallback kind 0), which hands it on
 * to the screen that opened this one.
 */
public class SuitCategoryActivity extends BaseActivity {
    public static ArrayList categoryList = new ArrayList();

    public Dialog loadingDialog;
    public ActivityResultLauncher<Intent> resultLauncher;
    public NetworkChangeReceiver networkReceiver;
    public SuitCategoryAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suit_category);
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MultiCallback(this, 0));
        findViewById(R.id.suitCategoryBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        categoryList.clear();
        adapter = new SuitCategoryAdapter(this, categoryList);
        RecyclerView recycler = findViewById(R.id.suitCategoryList);
        recycler.setLayoutManager(new GridLayoutManager(this, 2));
        recycler.setAdapter(adapter);
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.suit_loading_dialog);
        loadingDialog.show();
        networkReceiver = new NetworkChangeReceiver(this);
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(networkReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(networkReceiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(networkReceiver);
        loadingDialog.dismiss();
        super.onDestroy();
    }

    /** The server's answer replaces the list (a later broadcast may load it again). */
    public void showCategories(ArrayList categories) {
        categoryList.clear();
        categoryList.addAll(categories);
        adapter.notifyDataSetChanged();
    }

    public void showLoadError() {
        Toast.makeText(this, R.string.error_cant_connect_to_server, Toast.LENGTH_SHORT).show();
    }

    /** Opens the suits of the category at position after the interstitial gate (SuitHelper kind 3). */
    public void openCategory(int position) {
        Intent intent = new Intent(this, SuitSubCategoryActivity.class);
        intent.putExtra(SuitSubCategoryActivity.EXTRA_SUITS, ((SuitCategory) categoryList.get(position)).suits);
        com.bumptech.glide.AdsHelper.showInterstitialThen(this, new SuitHelper(3, new CallbackAdapter(new ActivityCallback(this, 19)), intent));
    }
}
