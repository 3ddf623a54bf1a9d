/*
 * RecyclerView adapter that lists api service entries and highlights one selected row. Each row
 * holder sends its clicks through ClickRouter back to its own onClick. That method casts the
 * listener to BoostFragment, enables its order button, stores the chosen index and starts a
 * one-time users lookup with CoinCheckListener. It then rebinds the old and the new selected rows
 * so that only one stays highlighted. selectedPosition and previousPosition live on the adapter,
 * so every holder shares them.
 */
package app.purchase;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltedor.likecandy.AppController;
import com.jaltedor.likecandy.R;
import com.jaltedor.likecandy.api;

import java.util.ArrayList;

public final class CreditListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Marker interface with no methods; the holder casts it to BoostFragment, so only an instance
     * of that type works here.
     */
    public interface CreditSelectListener {}

    public ArrayList<api> services = new ArrayList<>();
    public Context context;
    public CreditSelectListener listener;
    /**
     * -1 means no row is selected, so no bound position matches it and every row gets the normal
     * colour.
     */
    public int selectedPosition = -1;
    /**
     * Used only to tell notifyItemChanged which row has lost the highlight.
     */
    public int previousPosition = -1;

    public CreditListAdapter(ArrayList<api> services, Context context, CreditSelectListener listener) {
        this.services = services;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_satir_servis, parent, false);
        return new CreditViewHolder(view, listener);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CreditViewHolder holder = (CreditViewHolder) viewHolder;
        holder.minAmountText.setText(services.get(position).getKat_minadet());
        holder.minCreditText.setText(String.valueOf(services.get(position).getKat_minkredi()));
        holder.nameText.setText(services.get(position).getKat_satilan().toUpperCase());
        // The background is set in both branches because a recycled holder would otherwise keep
        // the colour of the row it showed before.
        if (position == selectedPosition) {
            holder.rowLayout.setBackgroundColor(Color.parseColor("#b4b4b4"));
        } else {
            holder.rowLayout.setBackgroundColor(Color.parseColor("#CDCCCC"));
        }
    }

    @Override
    public final int getItemCount() {
        return services.size();
    }

    public final class CreditViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView minAmountText;
        public TextView minCreditText;
        public TextView nameText;
        public ConstraintLayout rowLayout;
        public CreditSelectListener selectListener;

        public CreditViewHolder(View itemView, CreditSelectListener listener) {
            super(itemView);
            minAmountText = itemView.findViewById(R.id.textView13);
            minCreditText = itemView.findViewById(R.id.textView16);
            nameText = itemView.findViewById(R.id.textView12);
            rowLayout = itemView.findViewById(R.id.constraintlay1);
            selectListener = listener;
            // Kind 0 makes ClickRouter call back this holder's onClick.
            itemView.setOnClickListener(new ClickRouter(this, 0));
        }

        @Override
        public final void onClick(View view) {
            // getAdapterPosition() gives this row's position in the list
            Log.d("deneclick","clicked"+String.valueOf(getAdapterPosition()));
            // Can be RecyclerView.NO_POSITION (-1) while the row is being removed; that value is
            // then stored as selectedIndex.
            int position = getAdapterPosition();
            BoostFragment screen = (BoostFragment) selectListener;
            Log.d("deneme", String.valueOf(position));
            screen.orderButton.setEnabled(true);
            screen.selectedIndex = position;
            firebasedb.DbReference usersRef = screen.database.getReference("users");
            CoinCheckListener valueListener = new CoinCheckListener(screen, position);
            usersRef.child(AppController.getInstance().userId).addListenerForSingleValueEvent(valueListener);
            // Example: moving the selection from row 2 to row 5 sets previousPosition to 2 and
            // selectedPosition to 5, and rebinding both rows gives row 2 the light colour and row
            // 5 the dark one. On the first click previousPosition becomes -1.
            previousPosition = selectedPosition;
            selectedPosition = getAdapterPosition();
            CreditListAdapter.this.notifyItemChanged(previousPosition);
            CreditListAdapter.this.notifyItemChanged(selectedPosition);
        }
    }
}
