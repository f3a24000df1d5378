/*
 * Downloads the PDF named by the "link" extra into the cache directory on an io thread, then opens
 * it with the platform PdfRenderer and shows one image per page in a RecyclerView. initView starts
 * the download, download returns the cached file, open builds the renderer and the adapter, and
 * render draws a page each time a row is bound. mRenderer and mDescriptor stay open while pages
 * are shown and are closed in onDestroy, which also disposes the download so open is not called
 * after the screen is gone.
 */
package com.lanrorio.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.utils.ExceptionPresenterUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 学院课程文档：下载 link 指向的 PDF 到缓存，逐页显示
 */
public class PDFActivity extends BaseActivity {
    /**
     * Status line showing loading, an error or the page count.
     */
    private TextView mTvState;
    private RecyclerView mRvPages;
    /**
     * Set only by open; the adapter reads it for every row, so it must stay open until onDestroy.
     */
    private PdfRenderer mRenderer;
    private ParcelFileDescriptor mDescriptor;
    private Disposable mDownload;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf;
    }

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        initToolBar(toolbar, getIntent().getStringExtra("name"), R.mipmap.icon_back3);
        toolbar.setNavigationOnClickListener(v -> finish());
        mTvState = findViewById(R.id.tvState);
        mRvPages = findViewById(R.id.rvPages);
        mRvPages.setLayoutManager(new LinearLayoutManager(this));
        String link = getIntent().getStringExtra("link");
        if (link == null || link.isEmpty()) {
            mTvState.setText("文档地址为空");
            return;
        }
        // The cache name is the hex hash of the link, so the same link maps to the same file on
        // every visit and download can reuse it.
        File file = new File(getCacheDir(), "pdf/" + Integer.toHexString(link.hashCode()) + ".pdf");
        mTvState.setText("正在加载...");
        // The blocking download runs on the io scheduler; open and both status updates run on the
        // main thread because they touch views.
        mDownload = Observable.fromCallable(() -> download(link, file))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::open, e -> mTvState.setText("加载失败：" + ExceptionPresenterUtil.getMsg(e)));
    }

    /**
     * Downloads once; a finished copy in the cache is reused.
     */
    private static File download(String link, File file) throws IOException {
        // A file at the final path is only ever produced by the rename below, so its existence
        // means an earlier download completed.
        if (file.exists()) {
            return file;
        }
        file.getParentFile().mkdirs();
        // Bytes go to a ".part" sibling first; a failed or cut-off transfer leaves only that file,
        // which the next attempt overwrites.
        File part = new File(file.getPath() + ".part");
        Request request = new Request.Builder().url(link).build();
        try (Response response = RetrofitClient.getInstance().getClient().newCall(request).execute()) {
            // A non-2xx status becomes an IOException, which reaches the error handler in
            // initView.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
        }
        // The finished copy gets the final name only after both streams are closed.
        if (!part.renameTo(file)) {
            throw new IOException("无法保存文件");
        }
        return file;
    }

    private void open(File file) {
        try {
            // The descriptor is kept in a field because the renderer reads from it for as long as
            // pages are drawn.
            mDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            mRenderer = new PdfRenderer(mDescriptor);
        } catch (IOException | RuntimeException e) {
            // Deleting the cached copy means a file the renderer rejects is downloaded again on
            // the next visit instead of failing every time.
            file.delete();
            mTvState.setText("无法打开文档");
            return;
        }
        mTvState.setText("共" + mRenderer.getPageCount() + "页");
        // Rows are created lazily, so only pages near the visible area are rendered.
        mRvPages.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView page = new ImageView(parent.getContext());
                // With MATCH_PARENT width and WRAP_CONTENT height, adjusting bounds lets each row
                // take its bitmap's height.
                page.setAdjustViewBounds(true);
                page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(page) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((ImageView) holder.itemView).setImageBitmap(render(position));
            }

            @Override
            public int getItemCount() {
                return mRenderer.getPageCount();
            }
        });
    }

    /**
     * The page drawn at the list's width.
     */
    private Bitmap render(int index) {
        // PdfRenderer allows one open page at a time; try-with-resources closes it before the next
        // row is bound.
        try (PdfRenderer.Page page = mRenderer.openPage(index)) {
            // Width is at least 1 so createBitmap never gets zero before the list has been laid
            // out.
            int width = Math.max(mRvPages.getWidth(), 1);
            // Height keeps the page's aspect ratio in integer math, e.g. a list width of 1080 and
            // a 612 x 792 page give 1080 * 792 / 612 = 1397 pixels.
            int height = Math.max(width * page.getHeight() / Math.max(page.getWidth(), 1), 1);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The page is drawn onto white, since areas the page leaves empty would otherwise stay
            // transparent.
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            return bitmap;
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops a pending download from calling open while the renderer is being
        // closed.
        if (mDownload != null) {
            mDownload.dispose();
        }
        // The renderer is closed before the descriptor it reads from.
        if (mRenderer != null) {
            mRenderer.close();
        }
        try {
            if (mDescriptor != null) {
                mDescriptor.close();
            }
        } catch (IOException ignored) {
        }
        super.onDestroy();
    }
}
