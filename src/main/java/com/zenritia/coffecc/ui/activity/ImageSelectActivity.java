/*
 * Lets the user pick photos from the device's image store. initData loads every image path newest
 * first into allImages and groups the paths by folder in albums. The adapter shows one of those
 * lists at a time, and the title-bar dialog switches between them. selectImages is shared with the
 * adapter, so select changes it in place and refreshes the grid. Confirm returns the chosen paths,
 * and launch turns that result into onSelected or onCancel on the caller's listener.
 */
package com.zenritia.coffecc.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ImageSelectAdapter;
import app.coffee.callback.ImageSelectCameraListener;
import app.coffee.callback.ImageSelectTask;
import app.dialog.AlbumDialog;
import app.dialog.AlbumItem;
import app.dialog.AlbumSelectListener;
import app.permission2.Permissions;
import app.permission2.PermissionsAspect;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;

import com.hjq.base.BaseActivity;
import com.hjq.widget.layout.WrapRecyclerView;
import com.zenritia.coffecc.R;
import com.zenritia.coffecc.common.MyActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Image picker: the device's photos in a grid (albums in the title bar's dialog), a camera entry,
 * and confirm, which returns up to "amount" paths as "picture". Tapping a photo previews it.
 */
public final class ImageSelectActivity extends MyActivity
        implements BaseAdapter.OnItemClickListener, BaseAdapter.OnChildClickListener, AlbumSelectListener {

    @Permissions({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public static void start(BaseActivity activity, int maxSelect, ImageSelectListener listener) {
        try {
            Object[] args = {activity, maxSelect, listener};
            Object[] closureArgs = {activity, maxSelect, listener, Factory.makeJP(selectJoinPoint, null, null, args)};
            Permissions permissions = ImageSelectActivity.class.getDeclaredMethod("start", BaseActivity.class, int.class,
                    ImageSelectListener.class).getAnnotation(Permissions.class);
            PermissionsAspect.aspectOf().aroundJoinPoint(
                    new ImageSelectTask(closureArgs).linkClosureAndJoinPoint(65536), permissions);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Static description of start's execution (name, declaring type, parameter types and names)
     * from which each call's join point is built; it must stay in step with start's signature.
     */
    public static final JoinPoint.StaticPart selectJoinPoint;
    static {
        Factory factory = new Factory("ImageSelectActivity.java", ImageSelectActivity.class);
        selectJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start",
                "com.zenritia.coffecc.ui.activity.ImageSelectActivity", "com.hjq.base.BaseActivity:int:"
                + "com.zenritia.coffecc.ui.activity.ImageSelectActivity$ImageSelectListener",
                "activity:maxSelect:listener", "", "void"), 45);
    }

    public static void launch(BaseActivity activity, int maxSelect, ImageSelectListener listener) {
        Intent intent = new Intent(activity, ImageSelectActivity.class);
        intent.putExtra("amount", maxSelect);
        // An empty or missing "picture" list counts as a cancel even with RESULT_OK, so confirming
        // with nothing chosen reaches onCancel.
        activity.startActivityForResult(intent, (resultCode, data) -> {
            List<String> list = data == null ? null : data.getStringArrayListExtra("picture");
            if (resultCode == Activity.RESULT_OK && list != null && !list.isEmpty()) {
                listener.onSelected(list);
            } else {
                listener.onCancel();
            }
        });
    }

    public interface ImageSelectListener {

        void onSelected(List<String> data);

        void onCancel();
    }

    /**
     * Every image path, newest first; this same list object is shown for the whole-library entry.
     */
    public final ArrayList<String> allImages = new ArrayList<>();
    /**
     * Maps a folder name to its paths in insertion order, so albums appear in the order their
     * newest image was met; folders with the same name in different places share one entry.
     */
    public final Map<String, List<String>> albums = new LinkedHashMap<>();
    /**
     * The chosen paths in the order they were picked; the adapter reads this same list to draw
     * check marks.
     */
    public final ArrayList<String> selectImages = new ArrayList<>();
    public ImageSelectAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.image_select_activity;
    }

    @Override
    public void initView() {
        WrapRecyclerView recyclerView = findViewById(R.id.rv_image_select_list);
        adapter = new ImageSelectAdapter(this, selectImages);
        adapter.setOnItemClickListener(this);
        adapter.setOnChildClickListener(R.id.iv_image_select_check, this);
        recyclerView.setAdapter(adapter);
        setOnClickListener(R.id.iv_image_select_camera, R.id.btn_image_select_confirm);
    }

    @Override
    public void initData() {
        // Sorted by DATE_MODIFIED descending, so the first path of every list is its newest image
        // and serves as the cover in onRightClick.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            String album = new File(path).getParentFile().getName();
            if (!albums.containsKey(album)) {
                albums.put(album, new ArrayList<>());
            }
            albums.get(album).add(path);
            allImages.add(path);
        }
        cursor.close();
        adapter.setData(allImages);
    }

    @Override
    public void onRightClick(View view) {
        List<AlbumItem> items = new ArrayList<>();
        // Entry 0 is always the whole library, with a null cover when there are no images. An
        // entry is marked current when the adapter holds that very list object, which relies on
        // setData keeping the list it is given.
        items.add(new AlbumItem(allImages.isEmpty() ? null : allImages.get(0), getString(R.string.image_select_all),
                String.valueOf(allImages.size()), adapter.items == allImages));
        for (Map.Entry<String, List<String>> album : albums.entrySet()) {
            items.add(new AlbumItem(album.getValue().get(0), album.getKey(), String.valueOf(album.getValue().size()),
                    adapter.items == album.getValue()));
        }
        AlbumDialog dialog = new AlbumDialog(this).setData(items);
        dialog.listener = this;
        dialog.show();
    }

    @Override
    public void onItemSelected(BaseDialog dialog, int position, AlbumItem item) {
        // Position 0 maps back to allImages because onRightClick put the library entry first;
        // other entries are looked up by folder name.
        adapter.setData(position == 0 ? allImages : albums.get(item.name));
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The preview gets a copy of the list on screen, so later changes here don't reach it.
        ImagePreviewActivity.start(this, new ArrayList<>(adapter.items), position);
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        select(adapter.getItem(position));
    }

    /**
     * Toggles a path; when "amount" paths are already chosen the oldest one makes room.
     */
    public void select(String path) {
        if (selectImages.contains(path)) {
            selectImages.remove(path);
        } else {
            // Example with amount 2: with [a, b] chosen, tapping c removes a and gives [b, c];
            // tapping b again then gives [c].
            if (selectImages.size() == getInt("amount")) {
                selectImages.remove(0);
            }
            selectImages.add(path);
        }
        // The whole grid is refreshed because any cell's check mark may have changed.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_image_select_camera) {
            CameraActivity.start(this, false, new ImageSelectCameraListener(this));
        } else {
            // Any other registered click is the confirm button; the result may be empty, which
            // launch treats as a cancel.
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("picture", selectImages));
            finish();
        }
    }

    public void handleCapturedFile(File file) {
        // A captured photo goes to the front to keep the newest-first order; it is not added to
        // any album.
        allImages.add(0, file.getPath());
        // Switches the grid back to the whole library so the new photo is visible, then selects
        // it, which may push out the oldest selection.
        adapter.setData(allImages);
        select(file.getPath());
    }
}
