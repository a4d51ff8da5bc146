/*
 * Keeps List<PremiumPlan>'s generic type at runtime for Gson deserialisation.
 */
package app.purchase

import com.google.gson.reflect.TypeToken
import ixvelio.app.remove.data.PremiumPlan

class PremiumPlanListType : TypeToken<List<PremiumPlan>>()
