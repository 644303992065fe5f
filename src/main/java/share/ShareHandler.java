/*
 * Packs many unrelated roles into one class: the kind field records which constructor ran, and
 * each constructor fills the five untyped slots primary, secondary, tertiary, context and extra
 * with its own layout. Methods cast those slots to the types their role expects, so a method only
 * works on an instance whose slots hold those types, and otherwise fails with ClassCastException
 * or NullPointerException. The roles shown cover sharing text and files through a system chooser,
 * turning a caption tree into timed cues, wiring a capture node to its readers and processing
 * stage, registering cameras, validating builder properties, producing a transport scheduler from
 * providers, and printing a font request.
 */
package share;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.util.Range;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.impl.L_2;
import androidx.camera.core.impl.U_2;
import androidx.camera.core.impl.a1_2;
import androidx.camera.core.impl.d0_2;
import androidx.camera.core.impl.j_2;
import androidx.camera.core.impl.j0_2;
import androidx.camera.core.impl.k0_2;
import androidx.camera.core.impl.o0_2;
import androidx.camera.core.impl.o_2;
import androidx.camera.core.impl.q0_2;

import audio.AudioSpec;

import backends.BackendSet;

import bitmapops.BitmapOperation;

import callbacks.DispatchCallback;

import camera.CameraAccessFailure;
import camera.CaptureCallbackAdapter;
import camera.DynamicRangeInfo;
import camera.ImmediateSurfaceHolder;
import camera.InitializationFailure;
import camera.InputSurfaceInfo;
import camera.MetadataImageReader;
import camera.PlainReaderProxy;
import camera.SafeCloseReaderProxy;

import cameraimpl.CameraFactory;
import cameraimpl.CaptureNodeHolder;
import cameraimpl.OptionUnpacker;

import captions.CaptionNode;
import captions.CaptionRegion;
import captions.DeletionSpan;

import checks.Checks;

import chooser.ChooserIntents;

import common.FlagSupplier;
import common.Helpers;

import content.FileUriProvider;

import cues.CaptionCue;
import cues.CaptionCueBuilder;

import dev.fluttercommunity.plus.share.SharePlusPendingIntent;

import dualsurface.DualSurfaceProcessor;
import dualsurface.OutputPair;

import encodeops.EncodeOperation;

import eventstore.EventLog;

import files.DirectoryCreationException;
import files.FileAccessException;

import futures.FutureHelpers;

import helpers.CallbackCombiner;
import helpers.CameraExecutors;
import helpers.Closeables;
import helpers.DebugLog;
import helpers.ReaderFactory;
import helpers.StateChecks;
import helpers.StreamCopier;
import helpers.Threads;

import imagecapture.CaptureNodeInput;
import imagecapture.CloseReaderTask;
import imagecapture.NodeCallback;
import imagecapture.ProcessingCallback;
import imagecapture.ProcessingInput;
import imagecapture.ProcessingStage;

import imageops.ImageOperation;

import inject.InstanceFactory;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.renderer.n_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.Executor;

import jpegops.JpegOperation;

import lazy.LazyProvider;

import lazyvalue.LazyValue;

import listutil.ListIndices;
import listutil.Lists;

import mediautil.SearchHelpers;

import messaging.CallHandler;
import messaging.Messenger;

import metaops.ExifOperation;

import options.ThreadOptions;

import processing.Edge;
import processing.SettableSurface;
import processing.SurfaceEdge;
import processing.SurfaceOutputFactory;

import providers.ValueProvider;

import recorder.AudioSettings;

import results.PendingResult;

import scheduler.TransportScheduler;

import scheduling.WorkPlanner;

import sharestate.AuthorityProvider;
import sharestate.ShareResultManager;

import strings.StringHelpers;

import subtitles.TimedTextSource;

import sync.SyncGuard;

import tasks.TaggedCallback;
import tasks.TaggedListener;

import transform.OutConfig;

import yuvops.YuvOperation;

/**
 * Implements TimedTextSource through the event-time and cue methods that read the kind 10 slot
 * layout, and InstanceFactory through get, which reads the kind 14 provider slots.
 */
public final class ShareHandler implements TimedTextSource, InstanceFactory {
    public static int instanceCount;
    /**
     * Fixed by the first constructor call and never changed; toString switches on it, and it tells
     * which slot layout the other constructors chose.
     */
    public final int kind;
    /**
     * The five slots below hold different types per kind; read the constructor that set kind to
     * learn what each one contains before casting it.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object context;
    public Object extra;

    /**
     * Every other constructor calls this first, so every slot starts null and only the slots that
     * constructor assigns are filled.
     */
    public ShareHandler(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 12 sharing setup: primary, the activity, stays null here, so getContext and
     * launchShareIntent use the stored context until an activity is put into primary.
     */
    public ShareHandler(Context context, ShareResultManager manager) {
        this(12);
        Checks.checkNotNullParameter("context", context);
        Checks.checkNotNullParameter("manager", manager);
        this.context = context;
        this.primary = null;
        this.secondary = manager;
        // Evaluated on first use in shareFiles, where its value is the authority handed to
        // FileUriProvider.getUriForFile for every copied file.
        this.tertiary = new LazyValue(new AuthorityProvider(this, 0));
        // Evaluated on first use by shareText or shareFiles, where its number is ORed with
        // FLAG_UPDATE_CURRENT to form the PendingIntent flags.
        this.extra = new LazyValue(new FlagSupplier(3));
    }

    /**
     * Kind 0 channel setup: tertiary is left null so that getChannelHandler can create the handler
     * lazily on its first call.
     */
    public ShareHandler(Messenger messenger, Context context, HostBinding binding) {
        this(0);
        Checks.checkNotNullParameter("binaryMessenger", messenger);
        this.primary = messenger;
        this.secondary = new MessengerApi(new TaggedCallback(new MessengerAdapter(messenger), 9));
        this.context = context;
        this.extra = binding;
    }

    /**
     * Kind 10 caption source: the regions, images and read-only styles are kept for
     * buildSpannedItems, and secondary gets every event time in the tree.
     */
    public ShareHandler(CaptionNode root, HashMap globalStyles, HashMap regionMap, HashMap imageMap) {
        this(10);
        this.primary = root;
        this.context = regionMap;
        this.extra = imageMap;
        // A read-only view over the caller's map, so later changes to globalStyles still show
        // through it but cannot be made through this slot.
        this.tertiary = Collections.unmodifiableMap(globalStyles);
        // A TreeSet sorts and removes duplicates, so times gathered as 0, 500, 500, 1000 become
        // the array [0, 500, 1000], which the binary search in getNextEventTimeIndex needs.
        TreeSet eventTimeSet = new TreeSet();
        root.collectEventTimes(eventTimeSet, false);
        long[] eventTimes = new long[eventTimeSet.size()];
        Iterator it = eventTimeSet.iterator();
        int i = 0;
        while (it.hasNext()) {
            eventTimes[i] = (Long) it.next();
            i++;
        }
        // The array length equals the number of distinct times, which is what getEventTimeCount
        // reports.
        this.secondary = eventTimes;
    }

    /**
     * Kind 9 camera repository: primary is only a lock object shared by getCameraIds and
     * registerCameras, and secondary maps camera id to camera in insertion order.
     */
    public ShareHandler() {
        this(9);
        this.primary = new Object();
        this.secondary = new LinkedHashMap();
        this.tertiary = new HashSet();
    }

    /**
     * Kind 15 font request: the getClass calls throw NullPointerException for a null authority,
     * package or certificate list, while a null query is accepted.
     */
    public ShareHandler(String providerAuthority, String providerPackage, String query, List certificates) {
        this(15);
        providerAuthority.getClass();
        this.primary = providerAuthority;
        providerPackage.getClass();
        this.secondary = providerPackage;
        this.tertiary = query;
        certificates.getClass();
        this.context = certificates;
        // Joins the three strings with hyphens, so authority "a", package "p" and query "q" give
        // "a-p-q"; a null query appears as "null".
        this.extra = providerAuthority + "-" + providerPackage + "-" + query;
    }

    /**
     * Kind 6: the processor goes into primary and the two cameras into secondary and tertiary.
     */
    public ShareHandler(L_2 primaryCamera, L_2 secondaryCamera, DualSurfaceProcessor processor) {
        this(6);
        this.secondary = primaryCamera;
        this.tertiary = secondaryCamera;
        this.primary = processor;
    }

    /**
     * Kind 1 capture setup, which must run on the main thread: it unpacks the config, picks output
     * formats, creates the image readers and edges, and wires the capture node to the processing
     * stage; connectNodes finishes the wiring later.
     */
    public ShareHandler(j0_2 captureConfig, Size size, CameraCharacteristics characteristics, boolean withoutMetadata) {
        this(1);
        Threads.checkMainThread();
        this.primary = captureConfig;
        captureConfig.getClass();
        // The config must carry an option unpacker; without one construction stops with
        // IllegalStateException before any reader is created.
        OptionUnpacker unpacker = (OptionUnpacker) captureConfig.v0(a1_2.n0, null);
        if (unpacker == null) {
            throw new IllegalStateException("Implementation is missing option unpacker for " + Helpers.describe(captureConfig, captureConfig.toString()));
        }
        U_2 captureBuilder = new U_2();
        unpacker.unpack(captureConfig, captureBuilder);
        // secondary keeps what the builder produced after the unpacker filled it from the config.
        this.secondary = captureBuilder.e();
        CaptureNodeHolder captureNode = new CaptureNodeHolder();
        captureNode.currentRequest = null;
        captureNode.noMetadataReader = null;
        this.tertiary = captureNode;
        // When the config names no background executor, the IO executor is used for the processing
        // stage.
        Executor executor = (Executor) captureConfig.v0(ThreadOptions.BACKGROUND_EXECUTOR, CameraExecutors.ioExecutor());
        Objects.requireNonNull(executor);
        ProcessingStage processingStage = new ProcessingStage(executor, characteristics);
        this.context = processingStage;
        ArrayList outputFormats = new ArrayList();
        // A non-zero output format means two outputs: JPEG and RAW_SENSOR. Otherwise there is one
        // format: the buffer format if set, else JPEG_R or RAW_SENSOR when configured, and JPEG in
        // every other case.
        if (Helpers.getOutputFormat(captureConfig) != 0) {
            outputFormats.add(ImageFormat.RAW_SENSOR);
            outputFormats.add(ImageFormat.JPEG);
        } else {
            Integer bufferFormat = (Integer) captureConfig.v0(j0_2.e, null);
            int format;
            if (bufferFormat != null) {
                format = bufferFormat;
            } else {
                Integer configFormat = (Integer) captureConfig.v0(k0_2.U, null);
                // Only JPEG_R and RAW_SENSOR pass through from this option; any other value, such
                // as YUV_420_888, still yields JPEG.
                format = configFormat != null && configFormat == ImageFormat.JPEG_R ? ImageFormat.JPEG_R
                        : configFormat != null && configFormat == ImageFormat.RAW_SENSOR ? ImageFormat.RAW_SENSOR : ImageFormat.JPEG;
            }
            outputFormats.add(format);
        }
        // inputFormat sizes the single-output reader and the surface holders, and decides below
        // whether the YUV conversion step is installed.
        int inputFormat = captureConfig.E();
        if (captureConfig.v0(j0_2.g, null) != null) {
            throw new ClassCastException();
        }
        Edge requestEdge = new Edge();
        Edge errorEdge = new Edge();
        // The request and error edges get their listeners further down, after the readers exist.
        CaptureNodeInput input = new CaptureNodeInput(size, inputFormat, outputFormats, withoutMetadata, requestEdge, errorEdge);
        this.extra = input;
        // The holder must be unwired; a second construction on the same holder would fail here,
        // though each constructor call makes a fresh holder.
        StateChecks.require("CaptureNode does not support recreation yet.", captureNode.inputEdge == null && captureNode.primaryReader == null);
        captureNode.inputEdge = input;
        // The node's own capture callback; below it is combined with each metadata reader's
        // callback so each reader sees the capture results.
        o_2 captureCallback = new CaptureCallbackAdapter(captureNode, 1);
        // True only in the two-format RAW_SENSOR plus JPEG case chosen above.
        boolean hasSecondaryOutput = outputFormats.size() > 1;
        o0_2 reader;
        NodeCallback requestListener;
        MetadataImageReader secondaryReader;
        o_2 secondaryCallback;
        // With metadata, MetadataImageReaders are used with room for four images each, and their
        // capture callbacks are merged with the node's callback.
        if (!withoutMetadata) {
            MetadataImageReader primaryReader;
            if (hasSecondaryOutput) {
                // In the two-output case the readers are fixed to JPEG and RAW_SENSOR whatever
                // inputFormat is.
                primaryReader = new MetadataImageReader(size.getWidth(), size.getHeight(), ImageFormat.JPEG, 4);
                reader = primaryReader;
                o_2 primaryCallback = CallbackCombiner.combine(captureCallback, primaryReader.captureCallback);
                secondaryReader = new MetadataImageReader(size.getWidth(), size.getHeight(), ImageFormat.RAW_SENSOR, 4);
                secondaryCallback = CallbackCombiner.combine(captureCallback, secondaryReader.captureCallback);
                // Reassigned only after secondaryCallback was built from the original node
                // callback, so the RAW reader's callback never includes the JPEG reader's
                // callback.
                captureCallback = primaryCallback;
            } else {
                primaryReader = new MetadataImageReader(size.getWidth(), size.getHeight(), inputFormat, 4);
                reader = primaryReader;
                captureCallback = CallbackCombiner.combine(captureCallback, primaryReader.captureCallback);
                secondaryReader = null;
                secondaryCallback = null;
            }
            requestListener = new NodeCallback(captureNode, 0);
        } else {
            PlainReaderProxy plainReader = ReaderFactory.create(size.getWidth(), size.getHeight(), inputFormat, 4);
            reader = new DispatchCallback(plainReader);
            captureNode.noMetadataReader = reader;
            requestListener = new NodeCallback(captureNode, 1);
            secondaryCallback = null;
            secondaryReader = null;
        }
        input.cameraCaptureCallback = captureCallback;
        if (hasSecondaryOutput && secondaryCallback != null) {
            input.secondaryCaptureCallback = secondaryCallback;
        }
        Surface surface = reader.getSurface();
        Objects.requireNonNull(surface);
        // Precondition: the input's surface is unset; the holder wraps the reader's surface with
        // the capture size and inputFormat.
        StateChecks.require("The surface is already set.", input.surface == null);
        input.surface = new ImmediateSurfaceHolder(surface, size, inputFormat);
        // Wrapped so it can be closed later; connectNodes closes it through CloseReaderTask when
        // the surface's future completes.
        captureNode.primaryReader = new SafeCloseReaderProxy(reader);
        // Image-available events from the reader are delivered on the main thread to the capture
        // node.
        reader.h(new TaggedListener(captureNode, 11), CameraExecutors.mainThread());
        if (hasSecondaryOutput && secondaryReader != null) {
            Surface secondarySurface = secondaryReader.getSurface();
            StateChecks.require("The secondary surface is already set.", input.secondarySurface == null);
            input.secondarySurface = new ImmediateSurfaceHolder(secondarySurface, size, inputFormat);
            captureNode.secondaryReader = new SafeCloseReaderProxy(secondaryReader);
            secondaryReader.h(new TaggedListener(captureNode, 11), CameraExecutors.mainThread());
        }
        // The request listener depends on the metadata choice above; the error edge always uses
        // the NodeCallback variant 2.
        requestEdge.listener = requestListener;
        errorEdge.listener = new NodeCallback(captureNode, 2);
        // The processing input shares its two edges with the stage: variant 0 of
        // ProcessingCallback receives images and variant 1 receives requests.
        Edge imageEdge = new Edge();
        Edge requestsEdge = new Edge();
        ProcessingInput processingInput = new ProcessingInput(imageEdge, requestsEdge, inputFormat, outputFormats);
        captureNode.processingInput = processingInput;
        processingStage.input = processingInput;
        imageEdge.listener = new ProcessingCallback(processingStage, 0);
        requestsEdge.listener = new ProcessingCallback(processingStage, 1);
        // The stage's operation steps are all installed here before any image can arrive; the YUV
        // step is the only optional one.
        processingStage.inputOperation = new ImageOperation(5);
        processingStage.quirkOperation = new TaggedCallback(processingStage.quirks, 14);
        processingStage.jpegOperation = new JpegOperation(4);
        processingStage.packetOperation = new ImageOperation(4);
        processingStage.bitmapOperation = new BitmapOperation();
        processingStage.encodeOperation = new EncodeOperation(5);
        processingStage.exifOperation = new ExifOperation(4);
        // YUV input, or a forced YUV path, needs the extra conversion step.
        if (inputFormat == ImageFormat.YUV_420_888 || processingStage.forceYuv) {
            processingStage.yuvOperation = new YuvOperation(5);
        }
    }

    // Returns the part of a MIME type before the slash, or "*" when there is none.
    public static String getMimeTypeCategory(String mimeType) {
        if (mimeType == null || !StringHelpers.contains(mimeType, "/")) {
            return "*";
        }
        // Example: "image/png" gives "image"; a null type or "text" with no slash gives "*" from
        // the check above.
        String category = mimeType.substring(0, StringHelpers.indexOf(0, 6, mimeType, "/", false));
        Checks.checkNotNullExpression("this as java.lang.String\u2026ing(startIndex, endIndex)", category);
        return category;
    }

    /**
     * Logs class name, message and full stack trace as one error entry; the throwable is not
     * rethrown.
     */
    public static void logException(Throwable throwable) {
        Log.e("WebChromeClientImpl", throwable.getClass().getSimpleName() + ", Message: " + throwable.getMessage() + ", Stacktrace: " + Log.getStackTraceString(throwable));
    }

    /**
     * Returns the position of the next event time after timeUs in the sorted kind 10 array, or -1
     * when the search lands past the end; with times [0, 500, 1000] and timeUs 1200 the index is
     * 3, the length, so -1 comes back.
     */
    @Override
    public int getNextEventTimeIndex(long timeUs) {
        long[] eventTimes = (long[]) this.secondary;
        int index = SearchHelpers.binarySearchCeil(eventTimes, timeUs, false);
        if (index < eventTimes.length) {
            return index;
        }
        return -1;
    }

    /**
     * Gathers the names of all missing properties before failing, so one exception lists every
     * gap; with bitrate and sourceFormat null the message is "Missing required properties: bitrate
     * sourceFormat".
     */
    public AudioSpec buildAudioSettings() {
        String missing = ((Range) this.primary) == null ? " bitrate" : "";
        if (((Integer) this.secondary) == null) {
            missing = missing.concat(" sourceFormat");
        }
        if (((Integer) this.tertiary) == null) {
            missing = Helpers.append(missing, " source");
        }
        if (((Range) this.context) == null) {
            missing = Helpers.append(missing, " sampleRate");
        }
        if (((Integer) this.extra) == null) {
            missing = Helpers.append(missing, " channelCount");
        }
        // An empty string means every slot was set, and only then are the five values cast and
        // handed to AudioSpec.
        if (missing.isEmpty()) {
            return new AudioSpec((Range) this.primary, (Integer) this.secondary, (Integer) this.tertiary, (Range) this.context, (Integer) this.extra);
        }
        throw new IllegalStateException("Missing required properties:".concat(missing));
    }

    /**
     * Same checking pattern as buildAudioSettings, with slots read as surface, shared surfaces,
     * mirror mode, surface group id and dynamic range in that order.
     */
    public j_2 buildSurfaceConfig() {
        String missing = ((d0_2) this.primary) == null ? " surface" : "";
        if (((List) this.secondary) == null) {
            missing = missing.concat(" sharedSurfaces");
        }
        if (((Integer) this.tertiary) == null) {
            missing = Helpers.append(missing, " mirrorMode");
        }
        if (((Integer) this.context) == null) {
            missing = Helpers.append(missing, " surfaceGroupId");
        }
        if (((DynamicRangeInfo) this.extra) == null) {
            missing = Helpers.append(missing, " dynamicRange");
        }
        if (missing.isEmpty()) {
            return new j_2((d0_2) this.primary, (List) this.secondary, (Integer) this.tertiary, (Integer) this.context, (DynamicRangeInfo) this.extra);
        }
        throw new IllegalStateException("Missing required properties:".concat(missing));
    }

    /**
     * Kind 14 factory: each call reads all five providers again and builds a new
     * TransportScheduler, so providers are queried at call time, not at construction.
     */
    @Override
    public Object get() {
        return new TransportScheduler((Executor) ((ValueProvider) this.primary).get(), (BackendSet) ((ValueProvider) this.secondary).get(), (WorkPlanner) ((LazyProvider) this.tertiary).get(), (EventLog) ((ValueProvider) this.context).get(), (SyncGuard) ((ValueProvider) this.extra).get());
    }

    /**
     * index must lie between 0 and getEventTimeCount() minus one; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public long getEventTime(int index) {
        return ((long[]) this.secondary)[index];
    }

    /**
     * Creates the handler on the first call and returns the same one afterwards; it works only
     * while tertiary is null or already a ShareMethodHandler, as in kind 0.
     */
    public CallHandler getChannelHandler() {
        if (this.tertiary == null) {
            this.tertiary = new ShareMethodHandler(this);
        }
        Checks.checkNotNull(this.tertiary);
        return (ShareMethodHandler) this.tertiary;
    }

    // Prefers the attached activity and falls back to the application context.
    public Context getContext() {
        // primary holds the attached activity only when one was stored; the kind 12 constructor
        // leaves it null.
        Context activity = (FlutterActivity) this.primary;
        return activity == null ? (Context) this.context : activity;
    }

    /**
     * The same fixed folder under the cache directory on every call; it is not created here,
     * shareFiles creates it before copying.
     */
    public File getShareCacheFolder() {
        return new File(getContext().getCacheDir(), "share_plus");
    }

    /**
     * Copies the map's values under the lock, so the caller gets a snapshot of the cameras that
     * later registrations do not change.
     */
    public LinkedHashSet getCameraIds() {
        LinkedHashSet cameras;
        synchronized (this.primary) {
            cameras = new LinkedHashSet(((LinkedHashMap) this.secondary).values());
        }
        return cameras;
    }

    public void registerCameras(CameraFactory factory) throws InitializationFailure {
        // Holds the same lock as getCameraIds, so a reader never sees a half-filled map.
        synchronized (this.primary) {
            try {
                factory.getClass();
                // Iterates a copy of the factory's id collection; an id already present is
                // replaced by the new camera, keeping its first insertion position.
                for (String cameraId : new LinkedHashSet<>(factory.availableCameraIds)) {
                    DebugLog.debug("CameraRepository", "Added camera: " + cameraId);
                    ((LinkedHashMap) this.secondary).put(cameraId, factory.getCamera(cameraId));
                }
            } catch (CameraAccessFailure e) {
                // Cameras added before the failing id stay in the map; only the failure is wrapped
                // and rethrown.
                throw new InitializationFailure(e);
            }
        }
    }

    /**
     * context must be an Activity or at least a Context; an Activity runs the task at once when
     * already on its UI thread, otherwise it is posted to the main looper and runs later.
     */
    public void runOnMainThread(Runnable runnable) {
        Context appContext = (Context) this.context;
        if (appContext instanceof Activity) {
            ((Activity) appContext).runOnUiThread(runnable);
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /**
     * Validates in two stages: first that no slot is null, then that the values are usable; -1 is
     * rejected for source and format, and zero or negative for both rates and channel count.
     */
    public AudioSettings buildAudioConfig() {
        String missing = ((Integer) this.primary) == null ? " audioSource" : "";
        if (((Integer) this.secondary) == null) {
            missing = missing.concat(" captureSampleRate");
        }
        if (((Integer) this.tertiary) == null) {
            missing = Helpers.append(missing, " encodeSampleRate");
        }
        if (((Integer) this.context) == null) {
            missing = Helpers.append(missing, " channelCount");
        }
        if (((Integer) this.extra) == null) {
            missing = Helpers.append(missing, " audioFormat");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        // Built before the value check but returned only if the check passes.
        AudioSettings settings = new AudioSettings(((Integer) this.primary).intValue(), ((Integer) this.secondary).intValue(), ((Integer) this.tertiary).intValue(), ((Integer) this.context).intValue(), ((Integer) this.extra).intValue());
        // Example: all set, with captureSampleRate 0, passes the null check and then fails with
        // "Required settings missing or non-positive: captureSampleRate".
        String invalid = ((Integer) this.primary).intValue() == -1 ? " audioSource" : "";
        if (((Integer) this.secondary).intValue() <= 0) {
            invalid = invalid.concat(" captureSampleRate");
        }
        if (((Integer) this.tertiary).intValue() <= 0) {
            invalid = Helpers.append(invalid, " encodeSampleRate");
        }
        if (((Integer) this.context).intValue() <= 0) {
            invalid = Helpers.append(invalid, " channelCount");
        }
        if (((Integer) this.extra).intValue() == -1) {
            invalid = Helpers.append(invalid, " audioFormat");
        }
        if (!invalid.isEmpty()) {
            throw new IllegalArgumentException("Required settings missing or non-positive:".concat(invalid));
        }
        return settings;
    }

    /**
     * Builds the cues shown at timeUs: image cues come first, then one text cue per region, each
     * placed with the layout values of its region.
     */
    @Override
    public List buildSpannedItems(long timeUs) {
        CaptionNode root = (CaptionNode) this.primary;
        ArrayList images = new ArrayList();
        // Collects (region id, image id) pairs for the images active at timeUs, starting from the
        // root's region.
        root.collectImages(timeUs, root.regionId, images);
        TreeMap texts = new TreeMap();
        // The TreeMap keys text builders by region id, so text cues come out in sorted key order.
        root.collectText(timeUs, false, root.regionId, texts);
        HashMap regions = (HashMap) this.context;
        // Applies the global styles and region styles to the collected text before cleanup.
        root.applyStyles(timeUs, (Map) this.tertiary, regions, root.regionId, texts);
        ArrayList cues = new ArrayList();
        for (Pair pair : (ArrayList<Pair>) images) {
            // An image id with no entry in the image map is skipped without a cue.
            String base64 = (String) ((HashMap) this.extra).get(pair.second);
            if (base64 != null) {
                byte[] imageBytes = Base64.decode(base64, Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                // The region must exist; a missing one makes getClass throw NullPointerException
                // and stops the whole build.
                CaptionRegion region = (CaptionRegion) regions.get(pair.first);
                region.getClass();
                // The image cue takes line, anchor, position, width, height and vertical type from
                // its region, with a black window color.
                cues.add(new CaptionCue(null, null, null, bitmap, region.line, 0, region.lineAnchor, region.position, 0, Integer.MIN_VALUE, -Float.MAX_VALUE, region.width, region.height, false, Color.BLACK, region.verticalType, 0.0f));
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) texts.entrySet()) {
            CaptionRegion region = (CaptionRegion) regions.get(entry.getKey());
            region.getClass();
            CaptionCueBuilder cueBuilder = (CaptionCueBuilder) entry.getValue();
            CharSequence text = cueBuilder.text;
            text.getClass();
            // Spans marked for deletion are removed first, so the space cleanup below works on the
            // remaining text.
            SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) text;
            for (DeletionSpan span : spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), DeletionSpan.class)) {
                spannableStringBuilder.replace(spannableStringBuilder.getSpanStart(span), spannableStringBuilder.getSpanEnd(span), "");
            }
            // Collapse runs of spaces into a single space.
            int i = 0;
            while (i < spannableStringBuilder.length()) {
                if (spannableStringBuilder.charAt(i) == ' ') {
                    int start = i + 1;
                    int end = start;
                    while (end < spannableStringBuilder.length()) {
                        if (spannableStringBuilder.charAt(end) != ' ') {
                            break;
                        } else {
                            end++;
                        }
                    }
                    // Example: for "a   b", i = 1 finds end = 4 and start = 2, so two characters
                    // are deleted and "a b" remains.
                    if (end - start > 0) {
                        spannableStringBuilder.delete(i, (end - start) + i);
                    }
                }
                i++;
            }
            // After collapsing, at most one leading space can be left, so one deletion is enough.
            if (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(0) == ' ') {
                spannableStringBuilder.delete(0, 1);
            }
            // Drop spaces that directly follow a line break.
            for (int j = 0; j < spannableStringBuilder.length() - 1; j++) {
                if (spannableStringBuilder.charAt(j) == '\n') {
                    int next = j + 1;
                    if (spannableStringBuilder.charAt(next) == ' ') {
                        spannableStringBuilder.delete(next, j + 2);
                    }
                }
            }
            // One trailing space at most remains after collapsing, removed here before the newline
            // checks.
            if (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(spannableStringBuilder.length() - 1) == ' ') {
                spannableStringBuilder.delete(spannableStringBuilder.length() - 1, spannableStringBuilder.length());
            }
            // Drop spaces that directly precede a line break.
            for (int j = 0; j < spannableStringBuilder.length() - 1; j++) {
                if (spannableStringBuilder.charAt(j) == ' ') {
                    int next = j + 1;
                    if (spannableStringBuilder.charAt(next) == '\n') {
                        spannableStringBuilder.delete(j, next);
                    }
                }
            }
            // Only one trailing newline is removed; a text ending in two keeps the first.
            if (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(spannableStringBuilder.length() - 1) == '\n') {
                spannableStringBuilder.delete(spannableStringBuilder.length() - 1, spannableStringBuilder.length());
            }
            // Region layout is copied onto the builder just before build, overriding whatever the
            // builder held.
            cueBuilder.line = region.line;
            cueBuilder.lineType = region.lineType;
            cueBuilder.lineAnchor = region.lineAnchor;
            cueBuilder.position = region.position;
            cueBuilder.size = region.width;
            cueBuilder.textSize = region.textSize;
            cueBuilder.textSizeType = region.textSizeType;
            cueBuilder.verticalType = region.verticalType;
            cues.add(cueBuilder.build());
        }
        return cues;
    }

    /**
     * Sends plain text through a chooser; the subject is added only when not null.
     */
    public void shareText(String text, String subject, boolean withResult) {
        Checks.checkNotNullParameter("text", text);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        Intent chooserIntent;
        // With a result wanted on API 22 and later, the chooser reports the picked target through
        // a broadcast PendingIntent; request code 0 and FLAG_UPDATE_CURRENT mean the same
        // PendingIntent is reused and updated on each share.
        if (withResult && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Context appContext = (Context) this.context;
            chooserIntent = ChooserIntents.createChooser(intent,
                    PendingIntent.getBroadcast(appContext, 0, new Intent(appContext, SharePlusPendingIntent.class),
                    ((Number) ((LazyValue) this.extra).getValue()).intValue() | PendingIntent.FLAG_UPDATE_CURRENT).getIntentSender());
        } else {
            // Older versions, or no result wanted, use a plain chooser; launchShareIntent still
            // receives withResult and decides how to launch.
            chooserIntent = Intent.createChooser(intent, null);
        }
        Checks.checkNotNull(chooserIntent);
        launchShareIntent(chooserIntent, withResult);
    }

    /**
     * Number of distinct event times collected by the kind 10 constructor.
     */
    @Override
    public int getEventTimeCount() {
        return ((long[]) this.secondary).length;
    }

    /**
     * Copies each path into the share cache folder, turns the copies into content URIs, and sends
     * them through a chooser with optional text and subject.
     */
    public void shareFiles(List paths, List mimeTypes, String text, String subject, boolean withResult) throws IOException {
        try {
            // Files left from an earlier share are deleted first, and the folder itself too, but
            // only when it exists and is not empty.
            File cacheFolder = getShareCacheFolder();
            File[] cachedFiles = cacheFolder.listFiles();
            if (cacheFolder.exists() && cachedFiles != null && cachedFiles.length != 0) {
                for (File cachedFile : cachedFiles) {
                    cachedFile.delete();
                }
                cacheFolder.delete();
            }
            ArrayList<Uri> uris = new ArrayList<>(paths.size());
            for (String path : (List<String>) paths) {
                File source = new File(path);
                boolean inShareCache = false;
                try {
                    // A path that cannot be resolved leaves inShareCache false, so such a file
                    // goes on to the copy step.
                    String canonicalPath = source.getCanonicalPath();
                    Checks.checkNotNull(canonicalPath);
                    String cachePath = getShareCacheFolder().getCanonicalPath();
                    Checks.checkNotNullExpression("getCanonicalPath(...)", cachePath);
                    inShareCache = canonicalPath.startsWith(cachePath);
                } catch (IOException ignored) {
                }
                // A source inside the cache folder is refused, because its target would be the
                // same file and deleting the target would remove the source.
                if (inShareCache) {
                    throw new IOException(Helpers.join3("Shared file can not be located in '", getShareCacheFolder().getCanonicalPath(), "'"));
                }
                File folder = getShareCacheFolder();
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                // The target keeps only the source's file name, so two sources with the same name
                // map to one target and the later copy replaces the earlier one.
                File target = new File(folder, source.getName());
                // Checked before deleting the target, so a missing source leaves any old copy in
                // place.
                if (!source.exists()) {
                    throw new FileAccessException(source, null, "The source file doesn't exist.");
                }
                if (target.exists() && !target.delete()) {
                    throw new FileAccessException(source, target, "Tried to overwrite the destination, but failed to delete it.");
                }
                // Files are copied; a directory source only gets an empty directory at the target,
                // and mkdirs failing throws DirectoryCreationException.
                if (!source.isDirectory()) {
                    File parentFile = target.getParentFile();
                    if (parentFile != null) {
                        parentFile.mkdirs();
                    }
                    // Copies with an 8192-byte buffer; output is closed before input, and a copy
                    // error is passed to each close so both streams close before it propagates.
                    FileInputStream input = new FileInputStream(source);
                    try {
                        FileOutputStream output = new FileOutputStream(target);
                        try {
                            StreamCopier.copy(input, output, 8192);
                        } catch (Throwable copyError) {
                            Closeables.closeFinally(output, copyError);
                            throw copyError;
                        }
                        Closeables.closeFinally(output, null);
                    } catch (Throwable error) {
                        Closeables.closeFinally(input, error);
                        throw error;
                    }
                    Closeables.closeFinally(input, null);
                } else if (!target.mkdirs()) {
                    throw new DirectoryCreationException(source, target, "Failed to create target directory.");
                }
                // Each copy gets a content URI from the authority held in tertiary, in the same
                // order as paths.
                uris.add(FileUriProvider.getUriForFile(getContext(), (String) ((LazyValue) this.tertiary).getValue(), target));
            }
            Intent intent = new Intent();
            // With no files and non-blank text the call becomes a plain text share; with no files
            // and blank or null text it falls through to an empty multiple-item send.
            if (uris.isEmpty() && text != null && !StringHelpers.isBlank(text)) {
                shareText(text, subject, withResult);
                return;
            }
            String mimeType = "*/*";
            if (uris.size() == 1) {
                String singleType = mimeTypes != null && !mimeTypes.isEmpty() ? (String) Lists.first(mimeTypes) : mimeType;
                intent.setAction(Intent.ACTION_SEND);
                intent.setType(singleType);
                intent.putExtra(Intent.EXTRA_STREAM, (Parcelable) Lists.first(uris));
            } else {
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                if (mimeTypes != null && !mimeTypes.isEmpty()) {
                    if (mimeTypes.size() == 1) {
                        mimeType = (String) Lists.first(mimeTypes);
                    } else {
                        // Reduce differing types to "category/*", or keep "*/*" when categories differ.
                        String commonType = (String) Lists.first(mimeTypes);
                        int lastIndex = ListIndices.lastIndex(mimeTypes);
                        boolean sameCategory = true;
                        for (int i = 1; i <= lastIndex; i++) {
                            if (!Checks.areEqual(commonType, mimeTypes.get(i))) {
                                if (!getMimeTypeCategory(commonType).equals(getMimeTypeCategory((String) mimeTypes.get(i)))) {
                                    sameCategory = false;
                                    break;
                                }
                                commonType = getMimeTypeCategory((String) mimeTypes.get(i)).concat("/*");
                            }
                        }
                        // Also holds when every type is identical, in which case that exact type
                        // is used.
                        if (sameCategory) {
                            mimeType = commonType;
                        }
                    }
                }
                intent.setType(mimeType);
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            }
            if (text != null) {
                intent.putExtra(Intent.EXTRA_TEXT, text);
            }
            if (subject != null) {
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            // Read access for the stream URIs passes to whichever app is chosen.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent chooserIntent;
            // Same chooser choice as in shareText: a result-reporting chooser on API 22 and later,
            // otherwise a plain one.
            if (withResult && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                Context appContext = (Context) this.context;
                chooserIntent = ChooserIntents.createChooser(intent,
                        PendingIntent.getBroadcast(appContext, 0, new Intent(appContext, SharePlusPendingIntent.class),
                        ((Number) ((LazyValue) this.extra).getValue()).intValue() | PendingIntent.FLAG_UPDATE_CURRENT).getIntentSender());
            } else {
                chooserIntent = Intent.createChooser(intent, null);
            }
            // Read and write access is granted to every activity that resolves the
            // chooser, for every URI, because the chosen target is not known before launch.
            List<ResolveInfo> resolveInfos = getContext().getPackageManager().queryIntentActivities(chooserIntent, PackageManager.MATCH_DEFAULT_ONLY);
            Checks.checkNotNullExpression("queryIntentActivities(...)", resolveInfos);
            // Each resolving package is granted every URI, so the grant count is packages times
            // URIs.
            for (ResolveInfo info : resolveInfos) {
                String packageName = info.activityInfo.packageName;
                for (Uri uri : uris) {
                    getContext().grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
            }
            Checks.checkNotNull(chooserIntent);
            launchShareIntent(chooserIntent, withResult);
        } catch (Throwable thrown) {
            // Any throwable, including checked ones from file work, leaves this method unchanged
            // through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * With an activity the chooser starts from it, asking for a result with request code 22643
     * when withResult is set; without one it starts from the stored context.
     */
    public void launchShareIntent(Intent intent, boolean withResult) {
        Activity activity = (FlutterActivity) this.primary;
        if (activity != null) {
            if (withResult) {
                activity.startActivityForResult(intent, 22643);
            } else {
                activity.startActivity(intent);
            }
        } else {
            // A new task is required when starting an activity from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (withResult) {
                // Without an activity no result can arrive, so answer the pending call right away.
                ShareResultManager manager = (ShareResultManager) this.secondary;
                // The compare-and-set lets only one caller answer the pending result, even if a
                // result later arrives through another path.
                if (manager.isCalledBack.compareAndSet(false, true)) {
                    PendingResult result = manager.pendingResult;
                    if (result != null) {
                        // The pending call is answered with this fixed string and then cleared so
                        // it cannot be answered twice.
                        result.success("dev.fluttercommunity.plus/share/unavailable");
                        manager.pendingResult = null;
                    }
                }
            }
            ((Context) this.context).startActivity(intent);
        }
    }

    /**
     * Kind 1 only, after construction and on the main thread: it attaches each surface holder and
     * arranges for the matching reader to close when that surface's future completes.
     */
    public void connectNodes() {
        Threads.checkMainThread();
        CaptureNodeHolder captureNode = (CaptureNodeHolder) this.tertiary;
        captureNode.getClass();
        Threads.checkMainThread();
        CaptureNodeInput input = (CaptureNodeInput) captureNode.inputEdge;
        Objects.requireNonNull(input);
        SafeCloseReaderProxy primaryReader = (SafeCloseReaderProxy) captureNode.primaryReader;
        Objects.requireNonNull(primaryReader);
        SafeCloseReaderProxy secondaryReader = (SafeCloseReaderProxy) captureNode.secondaryReader;
        // The input's surface must have been set by the constructor; a null one throws here.
        d0_2 surface = input.surface;
        Objects.requireNonNull(surface);
        surface.a();
        // The primary reader is closed on the main thread when the surface future finishes; the
        // postview task below gets no reader.
        FutureHelpers.nonCancellable(surface.e).addListener(new CloseReaderTask(primaryReader, 0), CameraExecutors.mainThread());
        d0_2 postviewSurface = input.postviewSurface;
        if (postviewSurface != null) {
            postviewSurface.a();
            FutureHelpers.nonCancellable(input.postviewSurface.e).addListener(new CloseReaderTask(null, 1), CameraExecutors.mainThread());
        }
        // The secondary surface is handled only in the two-format case, matching the constructor.
        if (input.outputFormats.size() > 1) {
            d0_2 secondarySurface = input.secondarySurface;
            if (secondarySurface != null) {
                secondarySurface.a();
                FutureHelpers.nonCancellable(input.secondarySurface.e).addListener(new CloseReaderTask(secondaryReader, 2), CameraExecutors.mainThread());
            }
        }
        ((ProcessingStage) this.context).getClass();
    }

    public void linkPipeline(L_2 primaryCamera, L_2 secondaryCamera, SurfaceEdge primaryEdge, SurfaceEdge secondaryEdge, Map.Entry entry) {
        // The entry's key supplies crop, rotation and mirroring for both inputs, and its value is
        // the output edge to link.
        SurfaceEdge outputEdge = (SurfaceEdge) entry.getValue();
        // A camera is passed only when the edge has a camera transform; otherwise the info gets
        // null.
        InputSurfaceInfo primaryInfo = new InputSurfaceInfo(primaryEdge.streamSpec.resolution, ((OutputPair) entry.getKey()).primary.cropRect, primaryEdge.hasCameraTransform ? primaryCamera : null, ((OutputPair) entry.getKey()).primary.rotationDegrees, ((OutputPair) entry.getKey()).primary.mirroring);
        InputSurfaceInfo secondaryInfo = new InputSurfaceInfo(secondaryEdge.streamSpec.resolution, ((OutputPair) entry.getKey()).secondary.cropRect, secondaryEdge.hasCameraTransform ? secondaryCamera : null, ((OutputPair) entry.getKey()).secondary.rotationDegrees, ((OutputPair) entry.getKey()).secondary.mirroring);
        // The output format for the surface comes from the primary config only.
        OutConfig outConfig = ((OutputPair) entry.getKey()).primary;
        outputEdge.getClass();
        Threads.checkMainThread();
        outputEdge.checkNotClosed();
        // Precondition: the output edge is open and not yet linked; the flag is set before the
        // async work, so a second call fails even while the first is pending.
        StateChecks.require("Consumer can only be linked once.", !outputEdge.consumerLinked);
        outputEdge.consumerLinked = true;
        SettableSurface settableSurface = outputEdge.settableSurface;
        // When the settable surface's future completes, SurfaceOutputFactory builds the output on
        // the main thread, and the result goes to DispatchCallback variant 25 with this handler
        // and the edge.
        FutureHelpers.addCallback(FutureHelpers.transformAsync(settableSurface.getSurfaceFuture(), new SurfaceOutputFactory(outputEdge, settableSurface, outConfig.format, primaryInfo, secondaryInfo), CameraExecutors.mainThread()), new DispatchCallback(25, this, outputEdge), CameraExecutors.mainThread());
    }

    /**
     * Only kind 15 gets a custom text; every other kind falls back to Object.toString.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 15:
                StringBuilder sb = new StringBuilder();
                sb.append("FontRequest {mProviderAuthority: " + ((String) this.primary) + ", mProviderPackage: " + ((String) this.secondary) + ", mQuery: " + ((String) this.tertiary) + ", mCertificates:");
                // Each certificate list is printed in its own brackets, with each byte array
                // Base64 encoded inside quotes.
                int i = 0;
                while (true) {
                    if (i >= ((List) this.context).size()) {
                        break;
                    }
                    sb.append(" [");
                    List list = (List) ((List) this.context).get(i);
                    for (int j = 0; j < list.size(); j++) {
                        sb.append(" \"");
                        sb.append(Base64.encodeToString((byte[]) list.get(j), Base64.DEFAULT));
                        sb.append("\"");
                    }
                    sb.append(" ]");
                    i++;
                }
                sb.append("}");
                // Appended right after the closing brace with no separator, so the text ends in
                // "}mCertificatesArray: 0".
                sb.append("mCertificatesArray: 0");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Kind 13: stores the context, messenger, two registries and renderer.
     */
    public ShareHandler(Context context, Messenger messenger, q0_2 firstRegistry, q0_2 secondRegistry, n_2 renderer) {
        this(13);
        this.context = context;
        this.primary = messenger;
        this.secondary = firstRegistry;
        this.tertiary = secondRegistry;
        this.extra = renderer;
    }

    /**
     * Kind 14: the provider slots read by get, in the same order as the TransportScheduler
     * arguments.
     */
    public ShareHandler(ValueProvider executorProvider, ValueProvider backendProvider, LazyProvider plannerProvider, ValueProvider eventLogProvider, ValueProvider guardProvider) {
        this(14);
        this.primary = executorProvider;
        this.secondary = backendProvider;
        this.tertiary = plannerProvider;
        this.context = eventLogProvider;
        this.extra = guardProvider;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at run time, so the cast checks nothing and the original throwable
        // propagates as is; the RuntimeException return type lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
