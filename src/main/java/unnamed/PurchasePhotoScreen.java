/*
 * Renders the photo section of a service screen, or of a purchase screen, through a
 * composer-driven UI API. renderPhotoSection reads a ServiceState snapshot and keeps form state
 * (photo type, caption, pending camera capture, delete confirmation) across recompositions. It
 * passes user actions to ServiceOrderViewModel through callback objects that are stored in the
 * composer and rebuilt only when the values they capture change. Exactly one of three views is
 * shown: the selected stored photo, an unsaved draft bitmap, or the capture form with the list of
 * saved photos. Purchases allow 8 photos and every other entity allows 20. The remaining methods
 * are small standalone helpers.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewParent;

import com.lorroria.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.Pair;

public abstract class PurchasePhotoScreen
{
	/**
	 * state supplies everything that is displayed. record supplies the user id and permissions
	 * that decide whether deletion is offered. changedBits carries the caller's change flags and
	 * is merged into dirty.
	 */
	public static final void renderPhotoSection(ServiceState state, ServiceRecord record, ServiceOrderViewModel viewModel, Composer composer, int changedBits)
	{
		Bitmap pendingBitmap = state.photoDraft;
		WorkPhoto selectedPhoto = state.selectedPhoto;
		List photos = state.photos;
		boolean busy = state.saving;
		composer.startRestartGroup(1167509634);
		// Each argument adds one of two bits, depending on whether the composer reports it
		// changed: state adds 4 or 2, record adds 32 or 16, and viewModel adds 256 or 128.
		int dirty = changedBits | (composer.changedInstance(state) ? 4 : 2) | (composer.changedInstance(record) ? 32 : 16) | (composer.changedInstance(viewModel) ? 256 : 128);
		// dirty & 0x93 keeps bit 0 and the three "unchanged" bits 2, 16 and 128. It equals 146
		// only when all three arguments are unchanged and bit 0 is clear. For example, changedBits
		// 0 with nothing changed gives 2|16|128 = 146, so the second argument is false. When the
		// body is not run, skipToGroupEnd below is used instead.
		if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146))
		{
			Context context = (Context) composer.consume(CompositionLocals.localContext);
			// Purchase mode is on only when photoEntity equals "purchases". The flag drives the
			// title, the header text, the photo limit and whether the type picker appears.
			boolean isPurchase = StringUtils.areEqual(state.photoEntity, "purchases");
			Object[] typeInputs = new Object[0];
			boolean purchaseChanged = composer.changedBoolean(isPurchase);
			Object typeInit = composer.rememberedValue();
			EmptyMarker empty = SlotMarkers.EMPTY;
			// The type initializer captures isPurchase, so it is rebuilt when that flag changes;
			// otherwise the stored instance is reused.
			if (purchaseChanged || typeInit == empty)
			{
				typeInit = new FilterProducer((byte) 1, isPurchase);
				composer.updateRememberedValue(typeInit);
			}
			StateSource photoType = (StateSource) MathUtils.rememberState(typeInputs, (Producer) typeInit, composer, 0);
			Object[] captionInputs = new Object[0];
			Object captionInit = composer.rememberedValue();
			if (captionInit == empty)
			{
				captionInit = new ListProducer((byte) 11);
				composer.updateRememberedValue(captionInit);
			}
			StateSource caption = (StateSource) MathUtils.rememberState(captionInputs, (Producer) captionInit, composer, 48);
			Object[] captureInputs = new Object[0];
			Object captureInit = composer.rememberedValue();
			if (captureInit == empty)
			{
				captureInit = new ListProducer((byte) 12);
				composer.updateRememberedValue(captureInit);
			}
			StateSource pendingCapture = (StateSource) MathUtils.rememberState(captureInputs, (Producer) captureInit, composer, 48);
			Object confirmInit = composer.rememberedValue();
			if (confirmInit == empty)
			{
				// confirmDelete is created once and starts false. The confirmation dialog is shown
				// only while it holds true.
				confirmInit = StateFactory.mutableStateOf(Boolean.FALSE);
				composer.updateRememberedValue(confirmInit);
			}
			StateSource confirmDelete = (StateSource) confirmInit;
			ResultContract pickContract = new ResultContract((byte) 0);
			// The gallery result handler captures viewModel, photoType and caption, so a change to
			// any of them replaces it.
			boolean pickChanged = composer.changedInstance(viewModel) | composer.changed(photoType) | composer.changed(caption);
			Object pickCallback = composer.rememberedValue();
			if (pickChanged || pickCallback == empty)
			{
				pickCallback = new ResultHandler(viewModel, photoType, caption, (byte) 17);
				composer.updateRememberedValue(pickCallback);
			}
			DerivedState galleryLauncher = DensityHelper.rememberDerived(pickContract, (SuspendFunction1) pickCallback, composer);
			ResultContract cameraContract = new ResultContract((byte) 4);
			// The camera result handler also captures pendingCapture and context, so those are
			// part of its change check.
			boolean cameraChanged = composer.changed(pendingCapture) | composer.changedInstance(context) | composer.changedInstance(viewModel) | composer.changed(photoType) | composer.changed(caption);
			Object cameraCallback = composer.rememberedValue();
			if (cameraChanged || cameraCallback == empty)
			{
				cameraCallback = new CaptureResultHandler(pendingCapture, context, viewModel, photoType, caption);
				composer.updateRememberedValue(cameraCallback);
			}
			DerivedState cameraLauncher = DensityHelper.rememberDerived(cameraContract, (SuspendFunction1) cameraCallback, composer);
			AccountFormsKt.SectionTitle(isPurchase ? "Foto nota pembelian" : "Foto & dokumentasi", composer, 0);
			if (isPurchase)
			{
				composer.startReplaceableGroup(635403409);
				Purchase purchase = state.photoPurchase;
				// A missing photoPurchase opens and closes an empty group, so each branch keeps
				// its own group key.
				if (purchase == null)
				{
					composer.startReplaceableGroup(635403408);
					composer.endReplaceableGroup(false);
				} else
				{
					composer.startReplaceableGroup(635403409);
					String item = purchase.item;
					int quantity = purchase.quantity;
					String store = purchase.store;
					// A blank store is replaced by a fallback label; item, quantity and date are
					// shown as they are.
					String storeLabel = StringUtils.isBlank(store) ? "Toko belum diisi" : store;
					String date = purchase.date;
					AccountFormsKt.helperText(item + " \u00b7 " + quantity + " buah\n" + storeLabel + " \u00b7 " + date, composer, 0);
					composer.endReplaceableGroup(false);
				}

				composer.endReplaceableGroup(false);
			} else
			{
				composer.startReplaceableGroup(635533454);
				JobDetail job = state.job;
				Job invoice;
				// The header line appears only when both the job detail and its inner job are
				// present; otherwise an empty group is opened.
				if (job != null)
				{
					invoice = job.job;
				} else
				{
					invoice = null;
				}

				if (invoice == null)
				{
					composer.startReplaceableGroup(635533453);
				} else
				{
					composer.startReplaceableGroup(635533454);
					AccountFormsKt.helperText(invoice.customerName + " \u00b7 " + invoice.scheduleDate, composer, 0);
				}

				composer.endReplaceableGroup(false);
				composer.endReplaceableGroup(false);
			}

			// The counter shows the same limit that gates the capture buttons: 8 in purchase mode,
			// 20 otherwise.
			AccountFormsKt.helperText(photos.size() + " / " + (isPurchase ? 8 : 20) + " foto", composer, 0);
			String noSuffix = "";
			// A selected photo takes priority over a draft bitmap, and a draft bitmap takes
			// priority over the capture form.
			if (selectedPhoto != null)
			{
				composer.startReplaceableGroup(635700513);
				String typeLabel = photoTypeLabel(selectedPhoto.type);
				String photoCaption = selectedPhoto.caption;
				// A blank caption counts as absent, so the line shows only the type label and no
				// separator.
				if (StringUtils.isBlank(photoCaption))
				{
					photoCaption = null;
				}

				AccountFormsKt.helperText(typeLabel.concat(photoCaption != null ? " \u00b7 ".concat(photoCaption) : noSuffix), composer, 0);
				Bitmap selectedBitmap = state.photoPreview;
				// A photo can be selected without a preview bitmap; in that case only the text and
				// buttons are rendered.
				if (selectedBitmap == null)
				{
					composer.startReplaceableGroup(635839268);
					composer.endReplaceableGroup(false);
				} else
				{
					composer.startReplaceableGroup(635839269);
					long color = ColorKt.color16;
					SurfaceKt.Surface(null, DpHelper.dp(16.0F), color, 0L, 0.0F, null,
							ComposableLambdas.composableLambda(-721566215, new PhotoPreviewLambda(selectedBitmap, selectedPhoto, (byte) 1), composer),
							composer, 12583296, 121);
					composer.endReplaceableGroup(false);
				}

				boolean closeChanged = composer.changedInstance(viewModel);
				Object closeAction = composer.rememberedValue();
				if (closeChanged || closeAction == empty)
				{
					closeAction = new ViewModelAction(viewModel, (byte) 19);
					composer.updateRememberedValue(closeAction);
				}
				AccountFormsKt.actionButton("Tutup foto", false, true, (Producer) closeAction, composer, 390, 2);
				// Deletion is offered only when the photo's uploaderId equals record.userId or
				// record.permissions contains "jobs:all". Otherwise an empty group stands in its
				// place.
				if (!StringUtils.areEqual(selectedPhoto.uploaderId, record.userId) && !record.permissions.contains("jobs:all"))
				{
					composer.startReplaceableGroup(636283840);
				} else
				{
					composer.startReplaceableGroup(636213687);
					// The delete button is disabled while state.saving is true.
					boolean enabled = !busy;
					Object deleteAction = composer.rememberedValue();
					// No change check is needed here because the setter captures only
					// confirmDelete, which is itself created once.
					if (deleteAction == empty)
					{
						deleteAction = new BooleanSetter(confirmDelete, (byte) 22);
						composer.updateRememberedValue(deleteAction);
					}
					AccountFormsKt.actionButton("Hapus foto", enabled, true, (Producer) deleteAction, composer, 3462, 0);
				}

				composer.endReplaceableGroup(false);
				// The dialog's confirm content receives viewModel, the selected photo and
				// confirmDelete. Dismissal uses a separate setter on the same flag.
				if ((Boolean) confirmDelete.getValue())
				{
					composer.startReplaceableGroup(990357720);
					Object dismissAction = composer.rememberedValue();
					if (dismissAction == empty)
					{
						dismissAction = new BooleanSetter(confirmDelete, (byte) 23);
						composer.updateRememberedValue(dismissAction);
					}
					DialogKt.AlertDialog((Producer) dismissAction,
							ComposableLambdas.composableLambda(-323312418, new ComposeLambda(viewModel, selectedPhoto, confirmDelete, (byte) 7), composer),
							null,
							ComposableLambdas.composableLambda(-1246479844, new DismissLambda(confirmDelete, (byte) 7), composer),
							PhotoDialogSlots.header, PhotoDialogSlots.body, null, 0L, 0L, 0L, 0L, null, composer,
							1772598, 16276);
				} else
				{
					composer.startReplaceableGroup(636585408);
				}

				composer.endReplaceableGroup(false);
				composer.endReplaceableGroup(false);
			} else if (pendingBitmap != null)
			{
				composer.startReplaceableGroup(636635349);
				// The draft's label comes from state.photoDraftKind and state.photoDraftCaption,
				// not from the photoType and caption form state.
				String typeLabel = photoTypeLabel(state.photoDraftKind);
				String pendingCaption = state.photoDraftCaption;
				if (StringUtils.isBlank(pendingCaption))
				{
					pendingCaption = null;
				}

				AccountFormsKt.helperText(typeLabel.concat(pendingCaption != null ? " \u00b7 ".concat(pendingCaption) : noSuffix), composer, 0);
				long color = ColorKt.color16;
				SurfaceKt.Surface(null, DpHelper.dp(16.0F), color, 0L, 0.0F, null,
						ComposableLambdas.composableLambda(662148120, new BitmapContent(pendingBitmap, (byte) 0), composer),
						composer, 12583296, 121);
				// Both "save" and "pick another" are disabled while a save is in progress.
				boolean enabled = !busy;
				boolean saveChanged = composer.changedInstance(viewModel);
				Object saveAction = composer.rememberedValue();
				if (saveChanged || saveAction == empty)
				{
					saveAction = new ViewModelAction(viewModel, (byte) 20);
					composer.updateRememberedValue(saveAction);
				}
				AccountFormsKt.actionButton("Simpan foto", enabled, false, (Producer) saveAction, composer, 6, 4);
				boolean pickAgainChanged = composer.changedInstance(viewModel);
				Object pickAgainAction = composer.rememberedValue();
				if (pickAgainChanged || pickAgainAction == empty)
				{
					pickAgainAction = new ViewModelAction(viewModel, (byte) 21);
					composer.updateRememberedValue(pickAgainAction);
				}
				AccountFormsKt.actionButton("Pilih foto lain", enabled, true, (Producer) pickAgainAction, composer, 390, 0);
				composer.endReplaceableGroup(false);
			} else
			{
				composer.startReplaceableGroup(637218180);
				// The type picker appears only outside purchase mode. In purchase mode the type
				// stays whatever photoType's initializer produced.
				if (!isPurchase)
				{
					composer.startReplaceableGroup(990386188);
					// The options use the same codes and labels, in the same order, as
					// photoTypeLabel.
					List typeOptions = Collections.listOf(new Pair[]{new Pair("before", "Kondisi awal"),
							new Pair("after", "Hasil perbaikan"), new Pair("part", "Komponen"),
							new Pair("receipt", "Nota toko"), new Pair("other", "Foto lainnya")});
					String selectedType = (String) photoType.getValue();
					boolean typeStateChanged = composer.changed(photoType);
					Object typeSetter = composer.rememberedValue();
					if (typeStateChanged || typeSetter == empty)
					{
						typeSetter = new StateSetter(photoType, (byte) 21);
						composer.updateRememberedValue(typeSetter);
					}
					AccountFormsKt.SparepartPicker("Jenis foto", typeOptions, selectedType, (SuspendFunction1) typeSetter, composer, 54);
				} else
				{
					composer.startReplaceableGroup(637364128);
				}

				composer.endReplaceableGroup(false);
				String captionValue = (String) caption.getValue();
				boolean captionChanged = composer.changed(caption);
				Object captionSetter = composer.rememberedValue();
				if (captionChanged || captionSetter == empty)
				{
					captionSetter = new StateSetter(caption, (byte) 22);
					composer.updateRememberedValue(captionSetter);
				}
				AccountFormsKt.InputField("Catatan foto (opsional)", captionValue, (SuspendFunction1) captionSetter, false, false, false, false, composer, 6, 120);
				// For example, a purchase that already has 8 photos gets false here, which
				// disables both capture buttons; with 7 photos they stay enabled unless a save is
				// in progress.
				boolean belowLimit = photos.size() < (isPurchase ? 8 : 20);
				boolean cameraEnabled = belowLimit && !busy;
				// The camera action captures context, pendingCapture, cameraLauncher and
				// viewModel, so a change to any of them rebuilds it.
				boolean cameraActionChanged = composer.changedInstance(context) | composer.changed(pendingCapture) | composer.changedInstance(cameraLauncher) | composer.changedInstance(viewModel);
				Object cameraAction = composer.rememberedValue();
				if (cameraActionChanged || cameraAction == empty)
				{
					CameraAction action = new CameraAction(context, cameraLauncher, pendingCapture, viewModel, (byte) 4);
					composer.updateRememberedValue(action);
					cameraAction = action;
				}
				AccountFormsKt.actionButton("Ambil foto", cameraEnabled, false, (Producer) cameraAction, composer, 6, 4);
				boolean galleryEnabled = belowLimit && !busy;
				boolean galleryChanged = composer.changedInstance(galleryLauncher);
				Object galleryAction = composer.rememberedValue();
				if (galleryChanged || galleryAction == empty)
				{
					galleryAction = new GalleryAction(galleryLauncher, (byte) 2);
					composer.updateRememberedValue(galleryAction);
				}
				AccountFormsKt.actionButton("Pilih dari galeri", galleryEnabled, true, (Producer) galleryAction, composer, 390, 0);
				AccountFormsKt.SectionTitle("Foto tersimpan", composer, 6);
				if (photos.isEmpty())
				{
					composer.startReplaceableGroup(990424262);
					AccountFormsKt.helperText("Belum ada foto. Tambahkan kondisi unit atau bukti pembelian.", composer, 6);
				} else
				{
					composer.startReplaceableGroup(638446400);
				}

				composer.endReplaceableGroup(false);
				// Each stored photo becomes one InfoCard. The type label is the title, and the
				// caption and capture time form the subtitle.
				for (WorkPhoto photo : (List<WorkPhoto>) photos)
				{
					String typeLabel = photoTypeLabel(photo.type);
					String photoCaption = photo.caption;
					String createdAt = photo.createdAt;
					Object formatted;
					try
					{
						// createdAt is read as UTC in the fixed ISO-like pattern, then shown in
						// the id-ID locale with a MEDIUM date and a SHORT time.
						DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT);
						format.setTimeZone(TimeZone.getTimeZone("UTC"));
						DateFormat dateTimeInstance = DateFormat.getDateTimeInstance(2, 3,
								Locale.forLanguageTag("id-ID"));
						Date date = format.parse(StringUtils.take(createdAt, 19));
						if (date == null)
						{
							throw new IllegalArgumentException("Required value was null.");
						}
						formatted = dateTimeInstance.format(date);
					} catch (Throwable error)
					{
						// A parse failure, or any other Throwable, is held as a FailureResult
						// rather than propagated, so a single bad timestamp cannot break the list.
						formatted = new FailureResult(error);
					}
					// Fall back to the plain date part when the timestamp cannot be parsed
					String datePart = StringUtils.take(createdAt, 10);
					// datePart is always computed, but it is used only when formatting failed.
					if (formatted instanceof FailureResult)
					{
						formatted = datePart;
					}
					Iterable parts = Collections.listOf(new String[]{photoCaption, (String) formatted});
					// Blank parts are dropped, so a photo without a caption gets only the time
					// line, with no leading newline.
					ArrayList nonBlankParts = new ArrayList<>();
					for (Object part : parts)
					{
						if (!StringUtils.isBlank((String) part))
						{
							nonBlankParts.add(part);
						}
					}
					String subtitle = ListUtils.joinToString(nonBlankParts, "\n", null, null, null, 62);
					// Each card's open action captures viewModel and that photo, and is rebuilt
					// when either changes.
					boolean openChanged = composer.changedInstance(viewModel) | composer.changed(photo);
					Object openAction = composer.rememberedValue();
					if (openChanged || openAction == empty)
					{
						openAction = new ActionDispatcher(viewModel, photo, (byte) 16);
						composer.updateRememberedValue(openAction);
					}
					AccountFormsKt.InfoCard(typeLabel, subtitle, (Producer) openAction, composer, 0);
				}

				composer.endReplaceableGroup(false);
			}
		} else
		{
			composer.skipToGroupEnd();
		}

		// When the composer returns a scope, its updateBlock gets a lambda holding the same state,
		// record, viewModel and the original changedBits, so this section can be re-run with this
		// call's arguments.
		RestartScope scope = composer.endRestartGroup();
		if (scope != null)
		{
			scope.updateBlock = new ComposeLambda(state, record, viewModel, changedBits, (byte) 6);
		}
	}

	/**
	 * Checks root and then each ancestor View for a LifecycleOwner stored under
	 * R.id.view_tree_lifecycle_owner, and returns the nearest one. A tag of any other type is
	 * passed over. The walk ends with null once a parent is null or is not a View.
	 */
	public static final LifecycleOwner findLifecycleOwner(View root)
	{
		LifecycleOwner result = null;
		while (result == null && root != null)
		{
			Object tag = root.getTag(R.id.view_tree_lifecycle_owner);
			if (tag instanceof LifecycleOwner)
			{
				result = (LifecycleOwner)tag;
			} else
			{
				result = null;
			}
			if (result != null)
			{
				return result;
			}

			ViewParent parent = ViewParents.parentOf(root);
			if (parent instanceof View)
			{
				root = (View)parent;
			} else
			{
				root = null;
			}
		}
		return result;
	}

	/**
	 * Returns the 5-bit field that starts at shift. For example, word 0xE0 with shift 5 gives
	 * (0xE0 >> 5) & 31 = 7.
	 */
	public static final int extractBits(int word, int shift)
	{
		return (word >> shift) & 0x1f;
	}

	/**
	 * Any unrecognised code maps to the "other" label. A null type throws NullPointerException
	 * from the string switch.
	 */
	public static final String photoTypeLabel(String type)
	{
		switch (type)
		{
			case "before":
				return "Kondisi awal";
			case "after":
				return "Hasil perbaikan";
			case "part":
				return "Komponen";
			case "receipt":
				return "Nota toko";
			default: return "Foto lainnya";
		}
	}

	/**
	 * Copies the request through newBuilder, sets coordinates from the location's primary and
	 * secondary parts, and returns the newly built request. request.location must not be null.
	 */
	public static final RequestBuilder withLocation(RequestBuilder request) {
		RequestEditor editor = request.newBuilder();
		LocationParts location = request.location;
		editor.coordinates = new Coordinates(location.primary(), location.secondary());
		return editor.build();
	}

	public static final Pair newLabelPair(String value, String label)
	{
		return new Pair(value, label);
	}
}
