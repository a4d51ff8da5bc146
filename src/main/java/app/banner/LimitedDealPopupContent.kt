/*
 * Builds a limited-deal promotion from one deal's discount and expiry date plus two callbacks. The
 * full popup reuses this class: it layers a close button and a bottom-aligned white card over a
 * decorative image, and that card is a fresh instance with variant 0 holding the same deal and
 * callbacks. The close button calls only onDismiss, while the card's main button calls onDismiss
 * and then onPrimaryClick.
 */
package app.banner

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.text.formatExpirationDate
import app.ui.text.highlightedText
import ixvelio.app.remove.R

// Variant 0 draws the deal card; any other variant draws the whole popup around that card.
class LimitedDealPopupContent(
  private val onDismiss: () -> Unit,
  private val onPrimaryClick: () -> Unit,
  private val dealInfo: LimitedDeal,
  private val variant: Int,
) {

  @Composable
  fun Content() {
    when (variant) {
      0 -> {
        Column(Modifier.fillMaxWidth()) {
          // Only the top corners are rounded and there is no bottom padding, so the pink strip
          // drawn below continues this header's colour without a seam.
          Box(
            modifier = Modifier
              .fillMaxWidth()
              .background(Color(0xFFFFCDCD), RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
              .padding(start = 16.dp, top = 12.dp, end = 16.dp),
          ) {
            Text(
              text = stringResource(R.string.popup_limited_deal_happy_new_year),
              color = Color.White,
              fontWeight = FontWeight.Bold,
              textAlign = TextAlign.Center,
              style = MaterialTheme.typography.headlineMedium
                .copy(
                  brush = Brush.linearGradient(
                    listOf(
                      Color(0xFF8F282B),
                      Color(0xFFF75151),
                      Color(0xFFD99A3D),
                      Color(0xFF325863),
                    ),
                  ),
                ),
            )
          }
          Box(Modifier.fillMaxWidth()) {
            // Inside a Box, later children draw on top, so this 12dp pink strip lies behind the
            // top of the discount column and extends the header colour with square lower corners.
            Spacer(
              Modifier
                .fillMaxWidth()
                .height(12.dp)
                .background(Color(0xFFFFCDCD), RectangleShape),
            )
            Column(Modifier) {
              Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
              ) {
                Image(
                  painter = painterResource(R.drawable.limited_deal_pro_tag),
                  contentDescription = null,
                )
                // Rounds the discount to a whole number and appends a percent sign, so 25.0
                // becomes "25%". This string is what highlightedText receives as the part to
                // style, alongside the full localized discount text.
                val discountPercent = "%.0f%%".format(dealInfo.discount)
                Text(
                  // Highlights the percentage inside the localized discount text.
                  text = highlightedText(
                    stringResource(R.string.common_discount, dealInfo.discount),
                    discountPercent,
                    SpanStyle(
                      brush = Brush.linearGradient(
                        listOf(
                          Color(0xFFF0A93F),
                          Color(0xFFFF4C4C),
                          Color(0xFFDB090F),
                        ),
                      ),
                      fontSize = 58.sp,
                      fontWeight = FontWeight.Bold,
                    ),
                  ),
                  style = MaterialTheme.typography.displaySmall,
                )
              }
              // The same formatted date is both inserted into the string resource and passed as
              // the part to style, so the two strings are always identical.
              val expirationDate = formatExpirationDate(LocalContext.current, dealInfo.expiryDate)
              Text(
                text = highlightedText(
                  stringResource(R.string.popup_limited_deal_to_expiration_date, expirationDate),
                  expirationDate,
                  SpanStyle(color = Color(0xFFF75151)),
                ),
                style = MaterialTheme.typography.bodyMedium,
              )
            }
          }
          Spacer(Modifier.height(10.dp))
          // Keyed on both callbacks, so the combined lambda is rebuilt only when either one
          // changes, not on every recomposition.
          Button(
            onClick = remember(onDismiss, onPrimaryClick) {
              {
                // Dismissal runs before the primary action, so the popup is already closing when
                // the action starts.
                onDismiss()
                onPrimaryClick()
              }
            },
            modifier = Modifier
              .padding(horizontal = 16.dp)
              .fillMaxWidth()
              .height(49.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFBE272C)),
            contentPadding = PaddingValues(),
          ) {
            Row(
              verticalAlignment = Alignment.CenterVertically,
              horizontalArrangement = Arrangement.Center,
            ) {
              Icon(
                painter = painterResource(R.drawable.ic_lightning),
                contentDescription = null,
              )
              // Spacing comes from the shared ButtonDefaults.IconSpacing value, not a local dp literal.
              Spacer(modifier = Modifier.width(ButtonDefaults.IconSpacing))
              Text("Try for Free", Modifier)
            }
          }
          // Bottom spacing ends the card below the button; the full popup gives it no other bottom
          // padding.
          Spacer(Modifier.height(16.dp))
        }
      }

      else -> {
        // The horizontal padding here insets both the image and the overlaid card from the screen
        // edges.
        Box(
          Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        ) {
          // The 216dp bottom padding makes the Box taller than the image itself, leaving room for
          // the bottom-aligned card; the card covers part of the image only when it is taller than
          // 216dp. The 11dp top padding lets the close button overlap the image's top edge.
          Image(
            painter = painterResource(R.drawable.lunar_new_year_limited_deal_popup),
            contentDescription = null,
            modifier = Modifier.padding(top = 11.dp, bottom = 216.dp),
          )
          // Drawn after the image, so it sits on top at the top-end corner; its 40% black circle
          // keeps the icon visible over the artwork.
          Surface(
            onClick = onDismiss,
            modifier = Modifier.align(Alignment.TopEnd),
            shape = CircleShape,
            color = Color.Black.copy(alpha = 0.4f),
          ) {
            Icon(painterResource(R.drawable.ic_close_outline), contentDescription = null)
          }
          // Bottom-aligned and full-width, this card is the last child, so it draws over the image
          // and the close button.
          Surface(
            modifier = Modifier
              .align(Alignment.BottomCenter)
              .fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            color = Color.White,
          ) {
            // Variant 0 selects the card branch, so this nested call cannot recurse any further.
            LimitedDealPopupContent(onDismiss, onPrimaryClick, dealInfo, 0).Content()
          }
        }
      }
    }
  }
}
