/*
 * Shows a dealer's name, a list of customer reviews and their average satisfaction score in a
 * themed dialog. onCreate inflates the layout and creates the review list if none exists. It hands
 * that same list object to ReviewAdapter, so setReviews can refill it in place and only needs to
 * notify the adapter. setReviews and hasReviews read fields that onCreate assigns, so they need
 * the dialog to have been created first. The ivClose view dismisses the dialog.
 */
package com.lanrolin.activities.util.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrolin.activities.R;
import com.lanrolin.activities.common.net_objects.Dealer;
import com.lanrolin.activities.common.net_objects.DealerReviewResponse.ReviewItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class DealerReviewDialog extends Dialog {

    private TextView titleView;
    private RecyclerView reviewsView;
    private ReviewAdapter adapter;
    private Dealer dealer;
    /**
     * Shared with the adapter; after onCreate it is cleared and refilled but never reassigned.
     */
    private List<ReviewItem> reviews;
    private ProgressBar progressBar;
    private TextView ratingView;

    public DealerReviewDialog(@NonNull Context context, Dealer dealer) {
        super(context, R.style.Theme_Dialog);
        this.dealer = dealer;
    }


    /**
     * Averages getScorePercentage over all reviews, e.g. 80 and 95 give 87.5, shown as 87.5% for
     * overall satisfaction; an empty list leaves the rating text unchanged.
     */
    private void updateOverallRating(){
        if(!reviews.isEmpty()){
            double rating = 0.0F;
            for(ReviewItem ri: reviews){
                rating += ri.getScorePercentage();
            }

            ratingView.setText(String.format("%.1f",rating/reviews.size())+"% for overall satisfaction");
        }
    }

    public boolean hasReviews(){
        return !reviews.isEmpty();
    }

    public void setReviews(List<ReviewItem> reviewList){
        // The progress bar is hidden even when the new list is empty.
        progressBar.setVisibility(View.GONE);
        reviews.clear();
        reviews.addAll(reviewList);
        if(adapter != null)
        adapter.notifyDataSetChanged();
        updateOverallRating();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dealer_review);

        titleView = findViewById(R.id.tvDealerName);
        ratingView = findViewById(R.id.tvDealerRating);
        reviewsView = findViewById(R.id.rvDealerReview);
        progressBar = findViewById(R.id.progressBar);

        reviewsView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Only created when absent, so the list the adapter holds stays the same object as the
        // dialog's.
        if(reviews == null){
            reviews = new ArrayList<>();
        }
        adapter = new ReviewAdapter(getContext(),reviews);
        reviewsView.setAdapter(adapter);

        findViewById(R.id.ivClose).setOnClickListener(v -> {
            dismiss();
        });


        titleView.setText(dealer.getName()+"");
        // Covers reviews already present at creation; with an empty list the rating text keeps its
        // layout value.
        updateOverallRating();


    }

    static class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ReviewViewHolder> {

        private Context context;
        private List<ReviewItem> reviews;
        /**
         * One formatter per adapter, used to parse the stored date string and format it back, so
         * only the yyyy-MM-dd prefix is shown and any trailing time part is dropped.
         */
        private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        public ReviewAdapter(Context context,List<ReviewItem> reviews){
            this.context = context;
            this.reviews = reviews;
        }


        @Override
        public void onBindViewHolder(ReviewViewHolder holder, int position) {
             holder.commentView.setText(reviews.get(position).getReview()+"");
            holder.customerNameView.setText(reviews.get(position).getCustomerName()+"");
             try {
                 // An unparseable value is caught as ParseException, and the date view is
                 // cleared.
                 holder.dateView.setText(dateFormat.format(dateFormat.parse(reviews.get(position).getCreatedDateTime())));
             } catch (ParseException e) {
                 holder.dateView.setText("");
                 e.printStackTrace();
             }

            // Maps a 0 to 100 percentage onto a 0 to 5 star bar, e.g. 80 becomes 4.0 stars.
            holder.ratingBar.setRating((float) (reviews.get(position).getScorePercentage()*0.05));
        }

        @Override
        public ReviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the parent for layout parameters but not attached; RecyclerView
            // attaches the row itself.
            return new ReviewViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dealer_review,parent,false));
        }

        @Override
        public int getItemCount() {
            // Reads the shared list directly, so after setReviews and notifyDataSetChanged the
            // count follows the new contents.
            return reviews.size();
        }

        static class ReviewViewHolder extends RecyclerView.ViewHolder {

            public TextView commentView;
            public TextView customerNameView;
            public TextView dateView;
            public AppCompatRatingBar ratingBar;

            public ReviewViewHolder(View itemView) {
                super(itemView);
                this.commentView = itemView.findViewById(R.id.tvReviewComment);
                this.customerNameView = itemView.findViewById(R.id.tvReviewCustomerName);
                this.dateView = itemView.findViewById(R.id.tvReviewDate);
                this.ratingBar = itemView.findViewById(R.id.ratingBar);

            }
        }

    }
}
