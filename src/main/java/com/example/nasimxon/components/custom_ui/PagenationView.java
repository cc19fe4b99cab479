/*
 * Builds a horizontal pager bar in code: jump-to-first and previous arrows, four TextView slots,
 * then next and jump-to-last arrows. setTotalCount turns an item count into pageCount at 15 items
 * per page, and setCurrentPage redraws the bar for a page. calculatePageStates fills three number
 * slots around the current page and a fourth "... of N" slot, and sets the arrows' icons and
 * clickability. Slot taps and arrow taps report a target page through
 * PagenationViewListener.onPageChange. Arrow taps also change currentPage, but nothing is redrawn
 * until setCurrentPage is called again.
 */
package com.example.nasimxon.components.custom_ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.example.nasimxon.components.R;
import com.example.nasimxon.components.utils.UIUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PagenationView extends LinearLayout implements View.OnClickListener {
    private ImageView ivShiftFirst, ivPrevious, ivShiftLast, ivNext;

    /**
     * Four slots in display order: indexes 0 to 2 hold page numbers, index 3 holds the "... of N"
     * label.
     */
    private List<TextView> currentStatePages;

    /**
     * View ids matching the slots by index. onClick uses them to map a tapped view back to its
     * slot, and calculatePageStates finds the third slot through tvThird.
     */
    private List<Integer> ids = new ArrayList<>(Arrays.asList(R.id.tvFirst, R.id.tvSecond, R.id.tvThird, R.id.tvFourth));

    private PagenationViewListener listener;

    /**
     * totalCount is only stored; pageCount, derived from it, drives all the paging logic.
     */
    private int pageCount, totalCount;

    /**
     * -1 means no page set yet. setTotalCount uses that to show page 1 on its first call.
     */
    private int currentPage = -1;


    public PagenationView(Context context) {
        super(context);
        init();
    }

    public PagenationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PagenationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PagenationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Runs only once pageCount is known. The arrows switch between enabled and disabled icons, and
     * the number slots are rewritten so the current page is circled in green with white text.
     */
    private void calculatePageStates() {
        if (pageCount == 0) {
            return;
        }
        // First page: first and previous are disabled, last and next are enabled. With one page,
        // this branch also wins over the last-page branch.
        if (currentPage == 1) {

            ivShiftFirst.setImageResource(R.drawable.vector_disable_pagination_shift_start);
            ivPrevious.setImageResource(R.drawable.vector_disable_pagination_back);
            ivShiftLast.setImageResource(R.drawable.vector_enable_pagination_shift_last);
            ivNext.setImageResource(R.drawable.vector_enable_pagination_next);

            ivShiftFirst.setClickable(false);
            ivPrevious.setClickable(false);
            ivShiftLast.setClickable(true);
            ivNext.setClickable(true);

        } else if (currentPage == pageCount) {
            ivShiftFirst.setImageResource(R.drawable.vector_enable_pagination_shift_start);
            ivPrevious.setImageResource(R.drawable.vector_enable_pagination_back);
            ivShiftLast.setImageResource(R.drawable.vector_disable_pagination_shift_last);
            ivNext.setImageResource(R.drawable.vector_disable_pagination_next);

            ivShiftFirst.setClickable(true);
            ivPrevious.setClickable(true);
            ivShiftLast.setClickable(false);
            ivNext.setClickable(false);
        } else {
            ivShiftFirst.setImageResource(R.drawable.vector_enable_pagination_shift_start);
            ivPrevious.setImageResource(R.drawable.vector_enable_pagination_back);
            ivShiftLast.setImageResource(R.drawable.vector_enable_pagination_shift_last);
            ivNext.setImageResource(R.drawable.vector_enable_pagination_next);

            ivShiftFirst.setClickable(true);
            ivPrevious.setClickable(true);
            ivShiftLast.setClickable(true);
            ivNext.setClickable(true);
        }

        // With two pages the third number slot is hidden, leaving slots for pages 1 and 2 plus the
        // "... of 2" label.
        if (pageCount == 2) {
            if (findViewById(R.id.tvThird) != null)
                findViewById(R.id.tvThird).setVisibility(GONE);
        } else if (findViewById(R.id.tvThird) != null) {
            findViewById(R.id.tvThird).setVisibility(VISIBLE);
        }


        // Each pass first clears the background, which removes the ripple set in init, and resets
        // the text to black. Then the slot gets its number, or the circle for the current page.
        for (int i = 0; i < currentStatePages.size(); i++) {
            TextView textView = currentStatePages.get(i);
            textView.setBackground(null);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            if (i != currentStatePages.size() - 1) {
                if (currentPage == 1) {
                    if (i != 0) {
                        textView.setText("" + (currentPage + i));
                    } else {
                        textView.setBackgroundResource(R.drawable.message_green_circle);
                        textView.setTextColor(Color.WHITE);
                        textView.setText("" + currentPage);
                    }
                } else if (currentPage == pageCount) {
                    if (pageCount == 2) {
                        if (i != 1) {
                            textView.setText("" + (currentPage - 1));
                        } else {
                            textView.setBackgroundResource(R.drawable.message_green_circle);
                            textView.setTextColor(Color.WHITE);
                            textView.setText("" + (currentPage));
                        }
                    } else {
                        // Example: last page 9 of 9 fills the slots with 7, 8, 9, circling slot 2.
                        if (i != 2) {
                            textView.setText("" + (currentPage - (2 - i)));
                        } else {
                            textView.setBackgroundResource(R.drawable.message_green_circle);
                            textView.setTextColor(Color.WHITE);
                            textView.setText("" + (currentPage));
                        }
                    }
                } else {
                    // Middle page: example page 5 of 9 gives slots 4, 5, 6, with slot 1 circled.
                    textView.setText("" + (currentPage + i - 1));
                    if (i == 1) {
                        textView.setBackgroundResource(R.drawable.message_green_circle);
                        textView.setTextColor(Color.WHITE);
                    }
                }
            } else {
                // Example: pageCount 9 gives "... of 9".
                textView.setText("... of " + pageCount);
            }
        }
    }

    /**
     * Children are added in order: shift-first, previous, the four slots, next, shift-last. Every
     * child gets a ripple background and is made clickable.
     */
    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int width = UIUtils.dpToPx(getContext(), 35);
        int height = UIUtils.dpToPx(getContext(), 35);
        int padding = UIUtils.dpToPx(getContext(), 3);

        // One params object, 35 dp square, is shared by the four arrow ImageViews.
        LayoutParams layoutParams = new LayoutParams(width, height);

        ivShiftFirst = new ImageView(getContext());
        ivShiftFirst.setImageResource(R.drawable.vector_disable_pagination_shift_start);
        ivShiftFirst.setLayoutParams(layoutParams);

        ivPrevious = new ImageView(getContext());
        ivPrevious.setImageResource(R.drawable.vector_disable_pagination_back);
        ivPrevious.setLayoutParams(layoutParams);

        ivShiftLast = new ImageView(getContext());
        ivShiftLast.setImageResource(R.drawable.vector_enable_pagination_shift_last);
        ivShiftLast.setLayoutParams(layoutParams);

        ivNext = new ImageView(getContext());
        ivNext.setImageResource(R.drawable.vector_enable_pagination_next);
        ivNext.setLayoutParams(layoutParams);

        currentStatePages = new ArrayList<>();
        currentStatePages.add(new TextView(getContext()));
        currentStatePages.add(new TextView(getContext()));
        currentStatePages.add(new TextView(getContext()));
        currentStatePages.add(new TextView(getContext()));

        addView(ivShiftFirst);
        addView(ivPrevious);

        for (int i = 0; i < currentStatePages.size(); i++) {
            TextView page = currentStatePages.get(i);
            page.setId(ids.get(i));
            page.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            page.setTypeface(ResourcesCompat.getFont(getContext(), R.font.amsi_pro_cond));
            // The label slot gets no fixed 35 dp size, so it takes the layout's default
            // wrap-content size and fits its longer text.
            if (i != currentStatePages.size() - 1) {
                page.setLayoutParams(new ViewGroup.LayoutParams(UIUtils.dpToPx(getContext(), 35), UIUtils.dpToPx(getContext(), 35)));
            }

            page.setGravity(Gravity.CENTER);
            page.setOnClickListener(this);
            addView(page);
        }
        addView(ivNext);
        addView(ivShiftLast);

        // Padding is 3 dp converted to pixels; text slots use 2 px less than the arrows.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof TextView) {
                view.setPadding(padding - 2, padding - 2, padding - 2, padding - 2);
            } else {
                view.setPadding(padding, padding, padding, padding);
            }
            TypedValue outValue = new TypedValue();
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            view.setBackground(ContextCompat.getDrawable(getContext(), outValue.resourceId));
            view.setClickable(true);
        }

    }

    public int getCurrentPage() {
        return currentPage;
    }


    /**
     * Turns a tapped slot into a page number using the same layout rules as calculatePageStates.
     * It only reports the page; currentPage and the display change when the host calls
     * setCurrentPage.
     */
    @Override
    public void onClick(View v) {
        if (!(v instanceof TextView)) {
            return;
        }
        int tapIndex;

        int currentPage = this.currentPage;
        if (ids.indexOf(v.getId()) == -1) return;

        // Map the tapped slot to a page number, depending on where the current page sits
        if (currentPage == 1) {
            tapIndex = ids.indexOf(v.getId()) + currentPage;
        } else if (currentPage == pageCount) {
            // Example: on page 9 of 9, slot 0 maps to 9 - (2 - 0) = 7. With two pages the offset
            // base is 1, so slot 0 maps to page 1.
            tapIndex = currentPage - ((pageCount == 2 ? 1 : 2) - ids.indexOf(v.getId()));
        } else {
            tapIndex = currentPage + ids.indexOf(v.getId()) - 1;
        }

        // Drops taps that map beyond the last page, and taps on the page already shown.
        if (tapIndex > pageCount) return;
        if (tapIndex == this.currentPage) return;
        if (listener != null) {
            listener.onPageChange(tapIndex);
        }
    }


    /**
     * Hides the bar when there are no pages, or one page and currentPage is at least 1. Otherwise
     * it shows the bar and redraws. Example: pageCount 1 with page 1 gives GONE; pageCount 3 with
     * page 2 gives visible.
     */
    public void setCurrentPage(int currentPage) {
        if (pageCount < 2 && currentPage >= pageCount || pageCount == 0) {
            setVisibility(GONE);
            return;
        } else if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
        this.currentPage = currentPage;
        calculatePageStates();
    }

    /**
     * The arrow listeners are attached here, so arrows ignore taps until this is called. Next and
     * previous stay within 1..pageCount, and first and last only fire when the page would change.
     */
    public void setPageListener(PagenationViewListener listener) {
        this.listener = listener;
        ivNext.setOnClickListener(v -> {
            if (currentPage < pageCount && listener != null) {
                // currentPage is advanced before the callback, so getCurrentPage already returns
                // the new page inside onPageChange.
                currentPage++;
                listener.onPageChange(currentPage);
            }
        });
        ivPrevious.setOnClickListener(v -> {
            if (currentPage > 1 && listener != null) {
                currentPage--;
                listener.onPageChange(currentPage);
            }
        });
        ivShiftLast.setOnClickListener(v -> {
            if (currentPage < pageCount) {
                currentPage = pageCount;
                if (listener != null) {
                    listener.onPageChange(currentPage);
                }
            }
        });
        ivShiftFirst.setOnClickListener(v -> {
            if (currentPage != 1) {
                currentPage = 1;
                if (listener != null) {
                    listener.onPageChange(currentPage);
                }
            }
        });
    }

    /**
     * Fixes pageCount at 15 items per page and shows page 1 only on the first call. Later calls
     * update pageCount without redrawing.
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        // Example: 31 items gives ceil(31 / 15.0) = 3 pages; 0 items gives 0 pages, which hides
        // the bar.
        pageCount = (int) (Math.ceil((double) totalCount / 15));
        if (currentPage == -1) {
            currentPage = 1;
            setCurrentPage(1);
        }
    }
}
