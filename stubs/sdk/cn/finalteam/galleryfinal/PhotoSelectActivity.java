// Stand-in for GalleryFinal's picker screen (a photo picker that can't be had here): lists the jpg/jpeg/png files of the device's Pictures and DCIM folders for a single or multiple pick.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhotoSelectActivity extends Activity {
    private final List<String> paths = new ArrayList<>();
    private final List<String> chosen = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finds images by walking only the public Pictures and DCIM folders on disk and keeping
        // .jpg, .jpeg and .png names, while GalleryFinal's picker gets its photos from the media
        // store.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        Collections.sort(paths);
        if (paths.isEmpty()) {
            GalleryFinal.callback.onHanlderFailure(GalleryFinal.requestCode, "没有找到图片");
            finish();
            return;
        }
        final boolean muti = GalleryFinal.muti;
        final int max = GalleryFinal.functionConfig.maxSize;
        if (muti) for (PhotoInfo p : GalleryFinal.functionConfig.selected) if (paths.contains(p.getPhotoPath())) chosen.add(p.getPhotoPath());
        final int size = (int) (56 * getResources().getDisplayMetrics().density);
        final BaseAdapter adapter = new BaseAdapter() {
            public int getCount() { return paths.size(); }
            public Object getItem(int position) { return paths.get(position); }
            public long getItemId(int position) { return position; }

            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout row = (LinearLayout) convertView;
                if (row == null) {
                    row = new LinearLayout(PhotoSelectActivity.this);
                    row.addView(new ImageView(PhotoSelectActivity.this), new LinearLayout.LayoutParams(size, size));
                    TextView name = new TextView(PhotoSelectActivity.this);
                    name.setPadding(size / 4, 0, 0, 0);
                    name.setGravity(Gravity.CENTER_VERTICAL);
                    row.addView(name, new LinearLayout.LayoutParams(0, size, 1));
                }
                String path = paths.get(position);
                ((TextView) row.getChildAt(1)).setText(new File(path).getName());
                row.setBackgroundColor(chosen.contains(path) ? 0xFFBBDEFB : 0);
                if (GalleryFinal.coreConfig.imageLoader != null) GalleryFinal.coreConfig.imageLoader.displayImage(PhotoSelectActivity.this,
                        path, (ImageView) row.getChildAt(0), new ColorDrawable(0xFFE0E0E0), size, size);
                return row;
            }
        };
        // Shows the photos as a one-column list of thumbnail and file name with no folder switch,
        // while GalleryFinal's picker shows them in a grid with a folder list.
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            String path = paths.get(position);
            if (!muti) {
                done(Collections.singletonList(path));
            } else if (!chosen.remove(path)) {
                if (chosen.size() < max) chosen.add(path);
                else Toast.makeText(this, "最多选择" + max + "张图片", Toast.LENGTH_SHORT).show();
            }
            adapter.notifyDataSetChanged();
        });
        PauseOnScrollListener pause = GalleryFinal.coreConfig.pauseOnScrollListener;
        if (pause != null) {
            pause.setActivity(this);
            list.setOnScrollListener(pause);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        if (muti) {
            Button ok = new Button(this);
            ok.setText("确定");
            ok.setOnClickListener(v -> done(chosen));
            root.addView(ok);
        }
        setContentView(root);
    }

    private void collect(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            String name = f.getName().toLowerCase();
            if (f.isDirectory()) collect(f);
            else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) paths.add(f.getAbsolutePath());
        }
    }

    private void done(List<String> picked) {
        List<PhotoInfo> result = new ArrayList<>();
        for (String path : picked) result.add(new PhotoInfo(path));
        finish();
        GalleryFinal.callback.onHanlderSuccess(GalleryFinal.requestCode, result);
    }
}
