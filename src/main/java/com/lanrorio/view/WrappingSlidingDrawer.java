package com.lanrorio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SlidingDrawer;

/**
 * SlidingDrawer that measures itself to wrap its handle and content instead of
 * filling the parent.
 *
 * Touches that land on one of the touchable child Views are dispatched to that
 * View directly; when a handle id is set, a down event outside the handle is not
 * intercepted.
 */
public class WrappingSlidingDrawer extends SlidingDrawer {

    private int mTopOffset;
    private boolean mVertical;
    private int mHandleId = 0; 
    private int[] mTouchableIds = null; 

    public WrappingSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Orientation falls back to vertical and topOffset to 0 when they are absent.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.orientation, android.R.attr.topOffset});
        final int orientation = a.getInt(0, SlidingDrawer.ORIENTATION_VERTICAL);
        mTopOffset = a.getDimensionPixelSize(1, 0);
        a.recycle();
        mVertical = (orientation == SlidingDrawer.ORIENTATION_VERTICAL);
    }                

    public WrappingSlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.orientation, android.R.attr.topOffset});
        final int orientation = a.getInt(0, SlidingDrawer.ORIENTATION_VERTICAL);
        mTopOffset = a.getDimensionPixelSize(1, 0);
        a.recycle();
        mVertical = (orientation == SlidingDrawer.ORIENTATION_VERTICAL);
    }


    public int[] getTouchableIds() {
        return mTouchableIds;
    }

    /**
     * Set it if you need to be able to pick rows in your drawer whilst it is open.
     * 
     * @param aTouchableIds int array of child View ids
     */
    public void setTouchableIds(int[] aTouchableIds) {
        mTouchableIds = aTouchableIds;
    }


    public int getHandleId() {
        return mHandleId;
    }

    /**
     * Set the id of the View that is the handle for the drawer. When set,
     * a down event outside this View is not intercepted.
     *
     * @param mHandleId id of the handle View
     */
    public void setHandleId(int mHandleId) {
        this.mHandleId = mHandleId;
    }
    
    
    /**
     * Hit rect is relative to the parent, so it is offset by the parent's screen position; a view
     * without a View parent uses its own position.
     */
    public Rect getRectOnScreen(View aView) {
        Rect aRect = new Rect();
        int[] aLoc = new int[2];
        View aParent = ((aView.getParent() instanceof View))?(View)aView.getParent():aView;
        aParent.getLocationOnScreen(aLoc);
        aView.getHitRect(aRect);
        aRect.offset(aLoc[0], aLoc[1]);
        return aRect;
    }

    //This will find any child views that are matched by mTouchableIds and call dispatchTouchEvent() on them if our aRect contains the touch event.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent aEvent) {
        int[] aLoc = new int[2];
        // getX and getY are relative to this drawer; adding its screen position below lets them be
        // compared with the screen rects of the children.
        int aXScreen = (int) aEvent.getX();
        int aYScreen = (int) aEvent.getY();
        this.getLocationOnScreen(aLoc);

        int aXOnScreen= aXScreen + aLoc[0];
        int aYOnScreen= aYScreen + aLoc[1];

        Rect aRect=null;
        View aView =null;

        if (mTouchableIds != null) {
            for (int aId : mTouchableIds) {
                // Every id must resolve to a child, because getRectOnScreen dereferences the view
                // with no null check.
                aView = this.findViewById(aId); 
                aRect=getRectOnScreen(aView); 

                if (aRect.contains(aXOnScreen,aYOnScreen)) {
                    android.util.Log.i("MySlidingDrawer dispatchTouchEvent", ""+aView.dispatchTouchEvent(aEvent));
                    // The event goes straight to the touched child and is not intercepted, so the
                    // drawer does not start a drag from rows in its content.
                    return false; 
                }
            }
        }
        // Only the down event is filtered; later events of a gesture that started on the handle
        // reach the normal drawer logic.
        if (aEvent.getAction() == MotionEvent.ACTION_DOWN && mHandleId != 0) { //Down has been received and a handle is set
            aView = this.findViewById(mHandleId);
            android.util.Log.i("MySlidingDrawer on touch",String.format("%d,%d", aXOnScreen, aYOnScreen));
            aRect=getRectOnScreen(aView); 
            android.util.Log.i("MySlidingDrawer handle screen rect",
                    String.format("%d,%d %d,%d", 
                            aRect.left, aRect.top,
                            aRect.right, aRect.bottom
                            ));

            if (aRect.contains(aXOnScreen,aYOnScreen)) {
                android.util.Log.i("MySlidingDrawer","Hit handle");
            } else {
                // A down outside the handle returns false so the drawer never starts tracking that
                // gesture.
                return false; 
            }
        }
        return super.onInterceptTouchEvent(aEvent);
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        android.util.Log.i("MySlidingDrawer on touch","Action="+event.getAction());
        return super.onTouchEvent(event);
    }

    /*
     * Ensures that the SlidingDrawer uses all available space it 
     * needs, up to the maximum area the parent can give it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        final int aWidthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        final int aWidthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        final int aHeightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        final int aHeightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        
        // Wrapping needs a bounded size to subtract the handle and offset from.
        if (aWidthSpecMode == MeasureSpec.UNSPECIFIED || aHeightSpecMode == MeasureSpec.UNSPECIFIED) {
            throw new RuntimeException("SlidingDrawer cannot have UNSPECIFIED dimensions");
        }
        
        final View aHandle = getHandle();
        final View aContent = getContent();


        measureChild(aHandle, widthMeasureSpec, heightMeasureSpec);

        int aNewWidth,
        aNewHeight;

        // Vertical: the content gets the height left after the handle and topOffset, using the
        // parent's mode; e.g. 800 with a 60 handle and 40 offset leaves 700.
        if (mVertical) {//Use all available 
            aContent.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                    aHeightSpecSize - aHandle.getMeasuredHeight() - mTopOffset,
                    aHeightSpecMode));

            // The drawer's height is the handle, the offset and the measured content added
            // together, not the full parent height.
            aNewHeight = aHandle.getMeasuredHeight() + mTopOffset + aContent.getMeasuredHeight();
            aNewWidth = aContent.getMeasuredWidth();

            // Width is the wider of the content and the handle.
            if (aHandle.getMeasuredWidth() > aNewWidth) {
                aNewWidth = aHandle.getMeasuredWidth();
            }

        } else {
            // Horizontal: the same subtraction applied to the width; the content's measured width
            // then sets the total.
            aNewWidth = aWidthSpecSize - aHandle.getMeasuredWidth() - mTopOffset;
            
            getContent().measure(MeasureSpec.makeMeasureSpec(aNewWidth, aWidthSpecMode), heightMeasureSpec);
            
            aNewWidth = aHandle.getMeasuredWidth() + mTopOffset + aContent.getMeasuredWidth();
            aNewHeight = aContent.getMeasuredHeight();
            
            // Height is the taller of the content and the handle.
            if (aHandle.getMeasuredHeight() > aNewHeight) {
                aNewHeight = aHandle.getMeasuredHeight();
            }
        }
        setMeasuredDimension(aNewWidth, aNewHeight);
    }        
}
