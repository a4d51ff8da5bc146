/*
 * Carries out view commands for an ad container; the kind fixed at construction picks the
 * operation. Kind 0 creates a video overlay and kind 1 removes it. Kinds 2 and 3 pass the message
 * to the UI thread, kind 4 creates a text view or a button, kind 5 removes one, kind 6 creates an
 * image overlay, and any other kind removes an image. Every branch first checks that the container
 * owns the message and silently drops it otherwise. Creation reads position and size from the
 * params and adds the view invisible. It then adds commands for the new view to container.commands
 * and their names to commandNames, files the view by id in a type map and in views, and registers
 * it as an obstruction. Removal takes the id out of both maps and reports an error if either one
 * lacked it.
 */
package adcolony.internal;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.g4_2;

import com.iab.omid.library.adcolony.adsession.FriendlyObstructionPurpose;

import logging.Logger;
import util.StringBuilderHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Executors;

/**
 * host is the container whose child views, command lists and id maps each branch changes, so
 * handlers built on one container share that state.
 */
public final class ViewCommandHandler implements MessageHandler
{
  public final int             kind;
  public final AdContainer               host;

  public ViewCommandHandler(AdContainer container, int which)
  {
    this.kind = which;
    this.host = container;
  }

  @Override
  public final void handle(CommandMessage message)
  {
    int kind = this.kind;
    AdContainer container = this.host;
    switch (kind)
    {
      case 0:
      {
        // Messages for another container are ignored without any reply.
        if (!container.isOwner(message))
          return;
        int id = message.params.getInt("id");
        VideoOverlay video = new VideoOverlay(container.context);
        int oid = id;
        AdContainer cont = container;
        video.active = true;
        video.paint = new Paint();
        video.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        video.bounds = new RectF();
        video.state = new JsonMessage();
        // Each video overlay gets its own single-thread executor, which is shut down when kind 1
        // removes the overlay.
        video.executor = Executors.newSingleThreadExecutor();
        video.container = cont;
        video.id = oid;
        // The overlay receives its own surface texture events, so playback can only draw once the
        // texture is available.
        video.setSurfaceTextureListener(video);
        JsonMessage videoParams = message.params;
        video.adSessionId = videoParams.getString("ad_session_id");
        video.x = videoParams.getInt("x");
        video.y = videoParams.getInt("y");
        video.width = videoParams.getInt("width");
        video.height = videoParams.getInt("height");
        video.enableTimer = videoParams.getBoolean("enable_timer");
        video.enableProgress = videoParams.getBoolean("enable_progress");
        video.filePath = videoParams.getString("filepath");
        video.videoWidth = videoParams.getInt("video_width");
        video.videoHeight = videoParams.getInt("video_height");
        com.facebook.appevents.j_2.y().getRequestBuilder().getClass();
        // The density is kept as video.scale and sizes the progress spinner below; at density 2.0
        // the spinner is 200 pixels square.
        video.scale = RequestBuilder.getDensity();
        StringBuilderHelper dimensions = Logger.start(22, "Original video dimensions = ");
        dimensions.appendInt(video.videoWidth);
        dimensions.append("x");
        dimensions.appendInt(video.videoHeight);
        Logger.write(((StringBuilder) dimensions.builder).toString(), 0, 3, true);
        // A value of 4 is View.INVISIBLE: the overlay takes its layout space but isn't drawn until
        // a later visibility command.
        video.setVisibility(4);
        FrameLayout.LayoutParams video1ps = new FrameLayout.LayoutParams(
          video.width, video.height);
        // x and y go in as left and top margins with gravity 0, which places the view at an
        // absolute offset from the container's top-left corner.
        video1ps.setMargins(video.x, video.y, 0, 0);
        video1ps.gravity = 0;
        cont.addView(video, video1ps);
        // The spinner is added only when enable_progress is set and j_2.a holds a context. It is
        // centred in the container, not on the video.
        if (video.enableProgress)
        {
          Context ctx = com.facebook.appevents.j_2.a;
          if (ctx != null)
          {
            video.progressBar = new ProgressBar(ctx);
            int pbs = (int) (100.0F * video.scale);
            FrameLayout.LayoutParams progressps = new FrameLayout.LayoutParams(
              pbs, pbs, Gravity.CENTER);
            cont.addView(video.progressBar, progressps);
          }
        }
        // Each overlay gets a new player, and finished is cleared before a source is set.
        video.mediaPlayer = new MediaPlayer();
        video.finished = false;
        try
        {
          String path = video.filePath;
          // remote sources are streamed, local ones are opened as files
          if (!path.startsWith("http"))
          {
            // Any path not starting with http is opened as a local file, so a path starting with
            // https also takes the streaming branch.
            FileInputStream stream = new FileInputStream(path);
            video.mediaPlayer.setDataSource(stream.getFD());
          }
          else
          {
            MediaPlayer player = video.mediaPlayer;
            video.streaming = true;
            player.setDataSource(path);
          }
          video.mediaPlayer.setOnErrorListener(video);
          video.mediaPlayer.setOnPreparedListener(video);
          video.mediaPlayer.setOnCompletionListener(video);
          // prepareAsync returns at once. The overlay, set as the listener above, hears later of
          // preparation, errors and completion.
          video.mediaPlayer.prepareAsync();
        }
        catch (IOException e)
        {
          // A missing file or a rejected source lands here: the error is logged and fallback is
          // called. The command set-up below still runs, so the overlay stays registered under its
          // id.
          StringBuilderHelper failure = Logger.start(22,
            "Failed to create/prepare MediaPlayer: ");
          failure.append(e.toString());
          String error = ((StringBuilder) failure.builder).toString();
          com.facebook.appevents.j_2.y().getLog().write(error, 0, 0, false);
          video.fallback();
        }
        {
          // Six VideoCommands bound to this overlay, with indices 0 to 5, are added to
          // container.commands in the same order as their names go into commandNames.
          ArrayList playList = container.commands;
          VideoCommand play = new VideoCommand(video, 0);
          com.facebook.appevents.j_2.t("VideoView.play", play);
          playList.add(play);
          ArrayList boundsList = container.commands;
          VideoCommand set_bounds = new VideoCommand(video, 1);
          com.facebook.appevents.j_2.t("VideoView.set_bounds", set_bounds);
          boundsList.add(set_bounds);
          ArrayList visibleList = container.commands;
          VideoCommand set_visible = new VideoCommand(video, 2);
          com.facebook.appevents.j_2.t("VideoView.set_visible", set_visible);
          visibleList.add(set_visible);
          ArrayList pauseList = container.commands;
          VideoCommand pause = new VideoCommand(video, 3);
          com.facebook.appevents.j_2.t("VideoView.pause", pause);
          pauseList.add(pause);
          ArrayList seekList = container.commands;
          VideoCommand seek_to_time = new VideoCommand(video, 4);
          com.facebook.appevents.j_2.t("VideoView.seek_to_time", seek_to_time);
          seekList.add(seek_to_time);
          ArrayList volumeList = container.commands;
          VideoCommand set_volume = new VideoCommand(video, 5);
          com.facebook.appevents.j_2.t("VideoView.set_volume", set_volume);
          volumeList.add(set_volume);
          container.commandNames.add("VideoView.play");
          container.commandNames.add("VideoView.set_bounds");
          container.commandNames.add("VideoView.set_visible");
          container.commandNames.add("VideoView.pause");
          container.commandNames.add("VideoView.seek_to_time");
          container.commandNames.add("VideoView.set_volume");
          // The same id keys the overlay in both videos and views; kind 1 removes it from both.
          container.videos.put(id, video);
          container.views.put(id, video);
          // The overlay is registered with the OMID purpose OTHER, as kinds 4 and 6 do for their
          // views.
          container.addObstruction(video, FriendlyObstructionPurpose.OTHER);
        }
        return;
      }
      case 1:
      {
        if (!container.isOwner(message))
          return;
        int id = message.params.getInt("id");
        // Both maps are cleared before the check, so an id held in only one of them is still gone
        // from both afterwards.
        View views = (View) container.views.remove(id);
        VideoOverlay videos = (VideoOverlay) container.videos.remove(id);
        // An unknown id is passed with the command name to the error report, and the handler
        // returns without touching any view.
        if (views == null || videos == null)
        {
          g4_2 reporter = com.facebook.appevents.j_2.y().getReporter();
          String errorText = "";
          errorText = com.mbridge.msdk.video.signal.communication.a_2.m(
            errorText, id);
          String s = message.command;
          reporter.getClass();
          g4_2.j(s, errorText);
          return;
        }
        // These checks keep teardown from acting on a player or surface texture that isn't there.
        // With a live texture, only the released flag is set here.
        if (videos.mediaPlayer != null)
          videos.releasePlayer();
        if (videos.surfaceTexture != null)
          videos.released = true;
        // shutdown stops the executor from taking new tasks; tasks already queued still run.
        videos.executor.shutdown();
        container.removeView(videos);
        return;
      }
      case 2:
      {
        if (!container.isOwner(message))
          return;
        // Kinds 2 and 3 do nothing on the calling thread beyond the ownership check; they hand the
        // message to the UI thread as tasks 5 and 6.
        ViewUtils.runOnUiThread(new CommandTask(5, this, message));
        return;
      }
      case 3:
      {
        if (!container.isOwner(message))
          return;
        ViewUtils.runOnUiThread(new CommandTask(6, this, message));
        return;
      }
      case 4:
      {
        if (!container.isOwner(message))
          return;
        JsonMessage param = message.params;
        int id = param.getInt("id");
        boolean editable = param.getBoolean("editable");
        View cmds;
        // An editable entry becomes a TextOverlay styled fully from the params. Otherwise a
        // ButtonOverlay is built and its setup reads what it needs from the message itself.
        if (editable)
        {
          TextOverlay textOverlay = new TextOverlay(container.context);
          cmds = (TextView) textOverlay;
          TextOverlay overlay = textOverlay;
          overlay.id = id;
          overlay.host = container;
          JsonMessage textParams = message.params;
          overlay.adSessionId = textParams.getString("ad_session_id");
          overlay.x = textParams.getInt("x");
          overlay.y = textParams.getInt("y");
          overlay.width = textParams.getInt("width");
          overlay.height = textParams.getInt("height");
          overlay.fontFamily = textParams.getInt("font_family");
          overlay.fontStyle = textParams.getInt("font_style");
          overlay.fontSize = textParams.getInt("font_size");
          overlay.backgroundColor = textParams.getString("background_color");
          overlay.fontColor = textParams.getString("font_color");
          overlay.text = textParams.getString("text");
          overlay.alignX = textParams.getInt("align_x");
          overlay.alignY = textParams.getInt("align_y");
          ((TextView) cmds).setVisibility(4);
          FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
            overlay.width, overlay.height);
          layoutParams.setMargins(overlay.x, overlay.y, 0, 0);
          layoutParams.gravity = 0;
          container.addView(cmds, layoutParams);
          // font_family values 0 to 3 pick default, serif, sans-serif and monospace. Any other
          // value keeps the TextView's current typeface.
          switch (overlay.fontFamily)
          {
            case 0:
              ((TextView) cmds).setTypeface(Typeface.DEFAULT);
              break;
            case 1:
              ((TextView) cmds).setTypeface(Typeface.SERIF);
              break;
            case 2:
              ((TextView) cmds).setTypeface(Typeface.SANS_SERIF);
              break;
            case 3:
              ((TextView) cmds).setTypeface(Typeface.MONOSPACE);
              break;
          }
          // The style is applied on top of the typeface chosen just above, so this switch must
          // come after it. Values outside 0 to 3 leave the style unchanged.
          switch (overlay.fontStyle)
          {
            case 0:
              ((TextView) cmds).setTypeface(((TextView) cmds).getTypeface(), 
                Typeface.NORMAL);
              break;
            case 1:
              ((TextView) cmds).setTypeface(((TextView) cmds).getTypeface(), 
                Typeface.BOLD);
              break;
            case 2:
              ((TextView) cmds).setTypeface(((TextView) cmds).getTypeface(), 
                Typeface.ITALIC);
              break;
            case 3:
              ((TextView) cmds).setTypeface(((TextView) cmds).getTypeface(), 
                Typeface.BOLD_ITALIC);
              break;
          }
          ((TextView) cmds).setText(overlay.text);
          ((TextView) cmds).setTextSize(overlay.fontSize);
          {
            // Horizontal gravity comes from align_x and vertical gravity from align_y, and the two
            // flags are ORed into one value.
            int grav = TextOverlay.gravityFor(overlay.alignX, true)
                     | TextOverlay.gravityFor(overlay.alignY, false);
            ((TextView) cmds).setGravity(grav);
          }
          // An empty colour string means no change; any other value goes through
          // ViewUtils.parseColor.
          if (!overlay.backgroundColor.equals(""))
          {
            int background = ViewUtils.parseColor(overlay.backgroundColor);
            ((TextView) cmds).setBackgroundColor(background);
          }
          if (!overlay.fontColor.equals(""))
          {
            int foreground = ViewUtils.parseColor(overlay.fontColor);
            ((TextView) cmds).setTextColor(foreground);
          }
        }
        else
        {
          boolean button = param.getBoolean("button");
          if (button)
          {
            // With button set, the device default button style is used; otherwise the plain
            // constructor is used. Both paths then run the same setup.
            ButtonOverlay buttonOverlay = new ButtonOverlay(
              container.context, null,
              android.R.style.Widget_DeviceDefault_Button);
            cmds = (TextView) buttonOverlay;
            ButtonOverlay overlay = buttonOverlay;
            overlay.id = id;
            overlay.message = message;
            overlay.host = container;
            overlay.setup();
          }
          else
          {
            ButtonOverlay buttonOverlay = new ButtonOverlay(container.context);
            cmds = (TextView) buttonOverlay;
            ButtonOverlay overlay = buttonOverlay;
            overlay.id = id;
            overlay.message = message;
            overlay.host = container;
            overlay.setup();
          }
          // Non-editable views go into buttons with flag false. Editable ones go into texts with
          // flag true further down, and kind 5 uses this flag to pick the map.
          container.buttons.put(id, ((View) cmds));
          container.views.put(id, ((View) cmds));
          container.editableFlags.put(id, false);
        }
        {
          // Only editable text overlays get TextView commands here; buttons get none from this
          // handler.
          if (editable)
          {
            ArrayList uniCmds = container.commands;
            // TextCommands with indices 1 to 9 are created first and align, index 0, last. Their
            // names go into commandNames in that same order.
            TextCommand set_visible = new TextCommand(
              (TextOverlay) cmds, 1);
            com.facebook.appevents.j_2.t("TextView.set_visible", 
              set_visible);
            uniCmds.add(set_visible);
            ArrayList boundsList = container.commands;
            TextCommand set_bounds = new TextCommand(
              (TextOverlay) cmds, 2);
            com.facebook.appevents.j_2.t("TextView.set_bounds", set_bounds);
            boundsList.add(set_bounds);
            ArrayList fontColorList = container.commands;
            TextCommand font_color = new TextCommand(
              (TextOverlay) cmds, 3);
            com.facebook.appevents.j_2.t("TextView.set_font_color", font_color);
            fontColorList.add(font_color);
            ArrayList backgroundList = container.commands;
            TextCommand background_color = 
              new TextCommand((TextOverlay) cmds, 4);
            com.facebook.appevents.j_2.t("TextView.set_background_color", 
              background_color);
            backgroundList.add(background_color);
            ArrayList typefaceList = container.commands;
            TextCommand set_typeface = new TextCommand(
              (TextOverlay) cmds, 5);
            com.facebook.appevents.j_2.t("TextView.set_typeface", set_typeface);
            typefaceList.add(set_typeface);
            ArrayList fontSizeList = container.commands;
            TextCommand font_size = new TextCommand((TextOverlay) cmds,
              6);
            com.facebook.appevents.j_2.t("TextView.set_font_size",font_size);
            fontSizeList.add(font_size);
            ArrayList fontStyleList = container.commands;
            TextCommand font_style = new TextCommand(
              (TextOverlay) cmds, 7);
            com.facebook.appevents.j_2.t("TextView.set_font_style", font_style);
            fontStyleList.add(font_style);
            ArrayList getTextList = container.commands;
            TextCommand get_text = new TextCommand(
              (TextOverlay) cmds, 8);
            com.facebook.appevents.j_2.t("TextView.get_text", get_text);
            getTextList.add(get_text);
            ArrayList setTextList = container.commands;
            TextCommand set_text = new TextCommand(
              (TextOverlay) cmds, 9);
            com.facebook.appevents.j_2.t("TextView.set_text", set_text);
            setTextList.add(set_text);
            ArrayList alignList = container.commands;
            TextCommand align = new TextCommand(
              (TextOverlay) cmds, 0);
            com.facebook.appevents.j_2.t("TextView.align", align);
            alignList.add(align);
            container.commandNames.add("TextView.set_visible");
            container.commandNames.add("TextView.set_bounds");
            container.commandNames.add("TextView.set_font_color");
            container.commandNames.add("TextView.set_background_color");
            container.commandNames.add("TextView.set_typeface");
            container.commandNames.add("TextView.set_font_size");
            container.commandNames.add("TextView.set_font_style");
            container.commandNames.add("TextView.get_text");
            container.commandNames.add("TextView.set_text");
            container.commandNames.add("TextView.align");
            container.texts.put(id, (TextView) cmds);
            container.views.put(id, (TextView) cmds);
            container.editableFlags.put(id, true);
          }
        }
        // Text views and buttons alike are registered as obstructions once their maps are filled.
        container.addObstruction((View) cmds, FriendlyObstructionPurpose.OTHER);
        return;
      }
      case 5:
      {
        if (!container.isOwner(message))
          return;
        int id = message.params.getInt("id");
        // views is cleared first, whatever the flag says.
        View removedView = (View) container.views.remove(id);
        // An id that was never created has no flag and is treated as a button, so the lookup
        // below finds nothing and the error is reported.
        boolean editableFlag = Boolean.TRUE.equals(container.editableFlags.remove(id));
        TextView removed;
        if (editableFlag)
        {
          removed = (TextView) container.texts.remove(id);
        }
        else
        {
          removed = (TextView) container.buttons.remove(id);
        }
        // The error path matches the video and image removals: the command name and id go to the
        // reporter and nothing is removed from the container.
        if (removedView == null || removed == null)
        {
          g4_2 reporter = com.facebook.appevents.j_2.y().getReporter();
          String errorText = "";
          errorText = com.mbridge.msdk.video.signal.communication.a_2.m(
            errorText, id);
          String s = message.command;
          reporter.getClass();
          g4_2.j(s, errorText);
          return;
        }
        // When the maps agree, removed and removedView are the same view.
        container.removeView(removed);
        return;
      }
      case 6:
      {
        if (!container.isOwner(message))
          return;
        int id = message.params.getInt("id");
        ImageOverlay image = new ImageOverlay(container.context);
        ImageOverlay overlay = image;
        overlay.id = id;
        overlay.host = container;
        JsonMessage imageParams = message.params;
        overlay.adSessionId = imageParams.getString("ad_session_id");
        overlay.x = imageParams.getInt("x");
        overlay.y = imageParams.getInt("y");
        overlay.width = imageParams.getInt("width");
        overlay.height = imageParams.getInt("height");
        overlay.filePath = imageParams.getString("filepath");
        overlay.dpi = imageParams.getBoolean("dpi");
        overlay.invertY = imageParams.getBoolean("invert_y");
        overlay.wrapContent = imageParams.getBoolean("wrap_content");
        // The image is set from a file URI built from filepath.
        File f = new File(overlay.filePath);
        Uri uri = Uri.fromFile(f);
        overlay.setImageURI(uri);
        if (overlay.dpi)
        {
          // scale the drawable to the requested height in density pixels
          com.facebook.appevents.j_2.y().getRequestBuilder().getClass();
          float density = RequestBuilder.getDensity();
          // The scale makes the drawn height equal the requested height times density and keeps
          // the aspect ratio. For example, with height 50, density 2 and a 200x100 drawable:
          // resize = 50*2/100 = 1.0, so height becomes 100 and width 200.
          float dpi_resize = (float) overlay.height * density / 
            (float) overlay.getDrawable().getIntrinsicHeight();
          overlay.height = (int) ((float) overlay.getDrawable()
                                  .getIntrinsicHeight() * dpi_resize);
          overlay.width = (int) ((float) overlay.getDrawable()
                                 .getIntrinsicWidth() * dpi_resize);
          // After resizing, x is treated as the right edge and moved left by the width. y moves up
          // by the height, or down by it when invert_y is set.
          overlay.x = overlay.x - overlay.width;
          overlay.y = overlay.invertY ? (overlay.y + overlay.height) : 
                    (overlay.y - overlay.height);
        }
        overlay.setVisibility(4);
        FrameLayout.LayoutParams layout_params = null;
        // wrap_content lets the drawable set the size and ignores width and height, but the
        // margins still use x and y.
        if (overlay.wrapContent)
        {
          layout_params = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, 
            FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        else
        {
          layout_params = new FrameLayout.LayoutParams(
            overlay.width, overlay.height);
        }
        layout_params.setMargins(overlay.x, overlay.y, 0, 0);
        layout_params.gravity = 0;
        container.addView(overlay, layout_params);
        // Three ImageView commands, with indices 0 to 2, are added to the lists in the same order
        // as their names.
        ArrayList visibleList = container.commands;
        ViewCommandHandler2 set_visible = new ViewCommandHandler2(overlay, 0);
        com.facebook.appevents.j_2.t("ImageView.set_visible", set_visible);
        visibleList.add(set_visible);
        ArrayList set_bounds = container.commands;
        ViewCommandHandler2 bounds = new ViewCommandHandler2(overlay, 1);
        com.facebook.appevents.j_2.t("ImageView.set_bounds", bounds);
        set_bounds.add(bounds);
        ArrayList imageList = container.commands;
        ViewCommandHandler2 set_image = new ViewCommandHandler2(overlay, 2);
        com.facebook.appevents.j_2.t("ImageView.set_image", set_image);
        imageList.add(set_image);
        container.commandNames.add("ImageView.set_visible");
        container.commandNames.add("ImageView.set_bounds");
        container.commandNames.add("ImageView.set_image");
        container.images.put(id, overlay);
        container.views.put(id, overlay);
        container.addObstruction(overlay, FriendlyObstructionPurpose.OTHER);
        return;
      }
      default:
      {
        if (!container.isOwner(message))
          return;
        // Every kind other than 0 to 6, including negative ones, removes an image overlay by id.
        int id = message.params.getInt("id");
        View views = (View) container.views.remove(id);
        ImageOverlay images = (ImageOverlay) container.images.remove(id);
        if (views == null || images == null)
        {
          g4_2 reporter = com.facebook.appevents.j_2.y().getReporter();
          String errorText = "";
          errorText = com.mbridge.msdk.video.signal.communication.a_2.m(
            errorText, id);
          String s = message.command;
          reporter.getClass();
          g4_2.j(s, errorText);
          return;
        }
        // Only the image view is removed from the container; unlike video removal, there is no
        // player or executor to stop.
        container.removeView(images);
        return;
      }
    }
  }
}
