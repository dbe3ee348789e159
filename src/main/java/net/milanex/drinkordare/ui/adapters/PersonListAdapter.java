/*
 * Turns three string-array resources, read once in the constructor, into rows of a RecyclerView.
 * Entries are matched by index across the arrays. The row count comes from the names array alone,
 * and each tap looks up the address at the same position.
 */
package net.milanex.drinkordare.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.milanex.drinkordare.R;

/**
 * Lists people from three parallel array resources: a row shows the name and the description, and
 * a tap opens the person's LinkedIn address.
 */
public class PersonListAdapter extends RecyclerView.Adapter<PersonListAdapter.PersonViewHolder> {

    private Context mContext;
    private String[] mNames;
    private String[] mDescs;
    private String[] mLinkedins;

    /**
     * The int arguments are array resource ids. The description and link arrays must be at least
     * as long as the names array, or binding or tapping a row past their end throws
     * ArrayIndexOutOfBoundsException.
     */
    public PersonListAdapter(Context context, int namesArray, int descsArray, int linkedinArray) {
        mContext = context;
        mNames = context.getResources().getStringArray(namesArray);
        mDescs = context.getResources().getStringArray(descsArray);
        mLinkedins = context.getResources().getStringArray(linkedinArray);
    }

    @Override
    public PersonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PersonViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_person, parent, false));
    }

    @Override
    public void onBindViewHolder(PersonViewHolder holder, final int position) {
        holder.tvName.setText(mNames[position]);
        holder.tvDesc.setText(mDescs[position]);
        // Each bind sets a new listener, so a recycled row opens the link for its current
        // position, captured in the final parameter. ACTION_VIEW leaves it to the system to choose
        // the app for the parsed address.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mLinkedins[position])));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mNames.length;
    }

    static class PersonViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvDesc;

        PersonViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvDesc = itemView.findViewById(R.id.tvDesc);
        }
    }
}
