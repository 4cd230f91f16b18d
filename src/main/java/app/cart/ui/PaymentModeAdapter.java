/*
 * Lists payment methods as rows with an icon and the method's name, and reports a tapped row to a
 * PaymentModeListener. toPaymentCategory maps a method name onto one fixed category label;
 * onBindViewHolder uses that label to pick the icon, and the click handler passes the same label,
 * with the tapped view, to the listener.
 */
package app.cart.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.R;

import payment.PaymentMethod;

import java.util.List;

public class PaymentModeAdapter extends RecyclerView.Adapter<PaymentModeAdapter.PaymentViewHolder> {

    public Context context;
    public PaymentModeListener listener;
    public List<PaymentMethod> payments;

    /**
     * Receives the label from toPaymentCategory rather than the raw method name, plus the tapped
     * row view.
     */
    public interface PaymentModeListener {
        void onPaymentSelected(String paymentCategory, View view);
    }

    public class PaymentViewHolder extends RecyclerView.ViewHolder {
        public TextView header;
        public ImageView icon;

        public PaymentViewHolder(View itemView) {
            super(itemView);
            this.header = (TextView) itemView.findViewById(R.id.tv_header);
            this.icon = (ImageView) itemView.findViewById(R.id.image_view);
        }
    }

    public PaymentModeAdapter(Context context, List<PaymentMethod> payments, PaymentModeListener listener) {
        this.context = context;
        this.payments = payments;
        this.listener = listener;
    }

    // Returns the first category label that contains the given name, or "" if none does.
    public String toPaymentCategory(String paymentMethod) {
        // Labels are tried in this order, so "Card" matches "Debit Card" before Credit Card is
        // tried, and "Wallet" matches "Paytm Wallet".
        if ("Paytm Wallet".contains(paymentMethod)) {
            return "Paytm Wallet";
        }
        if ("Debit Card".contains(paymentMethod)) {
            return "Debit Card";
        }
        if ("Credit Card".contains(paymentMethod)) {
            return "Credit Card";
        }
        if ("UPI".contains(paymentMethod)) {
            return "UPI";
        }
        if ("Netbanking".contains(paymentMethod)) {
            return "Netbanking";
        }
        if ("EMI".contains(paymentMethod)) {
            return "EMI";
        }
        if ("Other Wallets(Amazon Pay, Mobikwik)".contains(paymentMethod)) {
            return "Other Wallets(Amazon Pay, Mobikwik)";
        }
        return "";
    }

    @Override
    public void onBindViewHolder(final PaymentViewHolder holder, int position) {
        PaymentMethod payment = (PaymentMethod) this.payments.get(position);
        String paymentCategory = toPaymentCategory(payment.getPaymentName());
        // A name that maps to no category gives "" and matches no case, so this bind leaves the
        // icon image as it was before.
        switch (paymentCategory) {
            case "Credit Card":
                holder.icon.setImageResource(R.drawable.ic_credit);
                break;
            case "Debit Card":
                holder.icon.setImageResource(R.drawable.ic_debit);
                break;
            case "EMI":
                holder.icon.setImageResource(R.drawable.ic_emi);
                break;
            case "Netbanking":
                holder.icon.setImageResource(R.drawable.ic_net);
                break;
            case "Other Wallets(Amazon Pay, Mobikwik)":
                holder.icon.setImageResource(R.drawable.ic_other_wallet);
                break;
            case "Paytm Wallet":
                holder.icon.setImageResource(R.drawable.ic_paytm);
                break;
            case "UPI":
                holder.icon.setImageResource(R.drawable.ic_upi);
                break;
        }
        holder.header.setText(payment.getPaymentName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind, so after
                // inserts or moves the current item is reported; NO_POSITION, given while the row
                // is being removed or not yet laid out, is ignored.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                PaymentModeAdapter.this.listener.onPaymentSelected(PaymentModeAdapter.this.toPaymentCategory(((PaymentMethod) PaymentModeAdapter.this.payments.get(pos)).getPaymentName()), v);
            }
        });
    }

    @Override
    public PaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PaymentViewHolder(LayoutInflater.from(this.context).inflate(R.layout.payment_flow_view, parent, false));
    }

    @Override
    public int getItemCount() {
        return this.payments.size();
    }
}
