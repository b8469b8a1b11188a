/*
 * Binds a list of Var entries to list rows, reusing row views through a VarHolder kept in each
 * row's tag. For each position it writes the count after ": " in the first text view. It splits
 * the variable string into a leading part and the last numvar characters across the other two
 * views, and it highlights the chosen entry in yellow.
 */
package telvatra.education.karnmap;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class VarCustomAdapter extends ArrayAdapter<Var> {

        Context context;
        int layoutResourceId;
        ArrayList<Var> data=new ArrayList<Var>();

        public VarCustomAdapter(Context context, int layoutResourceId, ArrayList<Var> data) {
                super(context, layoutResourceId, data);
                this.layoutResourceId = layoutResourceId;
                this.context = context;
                // The same list is given to super, so both see the same entries.
                this.data = data;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
                View row = convertView;
                VarHolder holder = null;

                if (row==null) {
                        // The context is cast to Activity, so the adapter must be built with an
                        // Activity.
                        LayoutInflater inflater=((Activity) context).getLayoutInflater();
                        row = inflater.inflate(layoutResourceId, parent, false);
                        holder=new VarHolder();
                        holder.rl1 = (RelativeLayout) row.findViewById(R.id.relativeLayout1);
                        holder.text1 = (TextView) row.findViewById(R.id.textView1);
                        holder.text2 = (TextView) row.findViewById(R.id.textView2);
                        holder.text3 = (TextView) row.findViewById(R.id.textView3);
                        // The holder is cached on the row, so a recycled row skips the
                        // findViewById lookups.
                        row.setTag(holder);

                }
                else{
                        holder= (VarHolder) row.getTag();
                }


                Var var = data.get(position);
                int num_var = var.getNumVar();
                String las_var = var.getVars();

                String var_original=holder.text1.getText().toString();
                // A recycled row already reads "label: n", so the text after ": " is replaced
                // instead of appended again; "Vars" becomes "Vars: 3", and reusing that row for
                // count 2 gives "Vars: 2".
                int pos = var_original.indexOf(": ");
                if (pos==-1)
                        holder.text1.setText(holder.text1.getText().toString()+": "+Integer.toString(num_var));
                else
                        holder.text1.setText(holder.text1.getText().toString()
                                .substring(0, pos + 2) + Integer.toString(num_var) );

                // Example: vars "ABCDE" with count 3 gives " AB" here and "CDE" in text3. If the
                // count covers the whole string, text2 shows a single space.
                if(num_var < las_var.length()){
                        holder.text2.setText(" "+las_var.substring(0,las_var.length()-num_var));
                }
                else{
                        holder.text2.setText(" ");
                }

                // Takes the last num_var characters, which needs num_var no greater than the
                // string length.
                holder.text3.setText(las_var.substring(las_var.length()-num_var, las_var.length()));
                // Both branches set a color because a recycled row keeps its previous background.
                if(var.getEsItemElegido()) {
                        holder.rl1.setBackgroundColor(Color.YELLOW);
                }
                else {
                        holder.rl1.setBackgroundColor(Color.WHITE);
                }
                return row;

        }

        /**
         * Static, so a holder keeps no reference to the adapter.
         */
        static class VarHolder
        {
                RelativeLayout rl1;
                TextView text1;
                TextView text2;
                TextView text3;
        }
}
