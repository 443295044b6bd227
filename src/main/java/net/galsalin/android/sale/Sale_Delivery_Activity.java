/*
 * Menu screen whose three layouts each open another sale screen: delivery orders, the address
 * library and the default delivery settings.
 */
package net.galsalin.android.sale;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import net.talranor.android.R;

public class Sale_Delivery_Activity extends Activity {
   /**
    * Dispatches on the clicked view's id. Each match starts its screen without asking for a
    * result, and any other id is ignored.
    */
   public void layoutClick(View view) {
      switch (view.getId()) {
         case R.id.sale_fahuo_layout:
            startActivity(new Intent(Sale_Delivery_Activity.this,
                  Sale_DeliveryOrder_Activity.class));
            break;
         case R.id.sale_fahuodizhiku_layout:
            startActivity(new Intent(Sale_Delivery_Activity.this,
                  Sale_Address_Activity.class));
            break;
         case R.id.sale_morengongshi_layout:
            startActivity(new Intent(Sale_Delivery_Activity.this,
                  Sale_DefultDelivery_Activity.class));
            break;
         default:
            break;
      }
   }
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.delivery);
   }
}
