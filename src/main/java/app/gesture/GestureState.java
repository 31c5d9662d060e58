/*
 * Tracks a two-finger pinch by holding the ids of the two followed pointers, a baseline
 * MotionEvent and the latest one. From them it derives span vectors, the midpoint and summed
 * pressure, which ZoomRotateTouchListener turns into scale, rotation and translation. The
 * constructor fixes one of two layouts: mode 0 keeps the baseline in previousEvent and the latest
 * copy in currentEvent, while mode 1 swaps those roles and stores its results in different fields.
 * Both pointer ids and the baseline event must be set before updateFromEvent, and reset() recycles
 * the held events.
 */
package app.gesture;

import android.view.MotionEvent;

import app.photo.editor.VectorF;

public final class GestureState {
   /**
    * The TransformState given to the constructor, typed as Object; onTouch casts it back to read
    * the captured pivot and start span.
    */
   public final Object owner;
   public float spanX;
   public float spanY;
   public float prevPressureSum;
   public boolean pinching;
   /**
    * Owned copies from MotionEvent.obtain; each replacement and each reset recycles the old copy
    * first.
    */
   public MotionEvent previousEvent;
   public MotionEvent currentEvent;
   public float pressureSum;
   public float focusX;
   public float altBaseSpanY;
   /**
    * -1 means not yet derived for the latest event; in mode 0, onTouch computes it lazily.
    */
   public float scaleFactor;
   public float baseSpanY;
   public float baseSpanX;
   public float focusY;
   public final VectorF focusVector;
   public int primaryPointerId;
   public int secondaryPointerId;
   /**
    * Set when a tracked pointer is missing; onTouch then skips pinch handling until ACTION_DOWN
    * resets it.
    */
   public boolean invalid;
   // Selects which of the two tracking variants reset() and updateFromEvent() run
   public final int mode;
   /**
    * The mode 0 reset leaves this flag as it is, so onTouch can still read it after resetting.
    */
   public boolean primaryChanged;
   public float altBaseSpanX;

   public GestureState(TransformState owner) {
      this.mode = 0;

      this.owner = owner;
      this.focusVector = new VectorF();
   }
   /**
    * The byte value is never read; choosing this overload is what selects mode 1.
    */
   public GestureState(TransformState owner, byte variant) {
      this.mode = 1;

      this.owner = owner;
      this.focusVector = new VectorF();
   }

   // Returns the index of the first pointer that is neither excludedIndex nor the pointer with the given id
   public static int findOtherPointer(MotionEvent event, int pointerId, int excludedIndex) {
      int pointerCount = event.getPointerCount();
      // This is -1 when pointerId is absent, so only excludedIndex is skipped; with three
      // pointers, the id at index 1 and excludedIndex 0, the result is 2.
      int pointerIndex = event.findPointerIndex(pointerId);

      for(int index = 0; index < pointerCount; ++index) {
         if (index != excludedIndex && index != pointerIndex) {
            return index;
         }
      }

      return -1;
   }

   /**
    * Runs the same search as findOtherPointer.
    */
   public static int findAltPointer(MotionEvent event, int pointerId, int excludedIndex) {
      int pointerCount = event.getPointerCount();
      int pointerIndex = event.findPointerIndex(pointerId);

      for(int index = 0; index < pointerCount; ++index) {
         if (index != excludedIndex && index != pointerIndex) {
            return index;
         }
      }

      return -1;
   }

   public final void reset() {
      switch(this.mode) {
      // Mode 0 leaves primaryChanged and the focus and span fields untouched, so values written
      // just before a reset survive it.
      case 0:
         MotionEvent oldEvent;
         if ((oldEvent = this.previousEvent) != null) {
            oldEvent.recycle();
            this.previousEvent = null;
         }

         if ((oldEvent = this.currentEvent) != null) {
            oldEvent.recycle();
            this.currentEvent = null;
         }

         this.pinching = false;
         this.primaryPointerId = -1;
         this.secondaryPointerId = -1;
         this.invalid = false;
         break;
      default:
         if (this.currentEvent != null) {
            this.currentEvent.recycle();
            this.currentEvent = null;
         }

         if (this.previousEvent != null) {
            this.previousEvent.recycle();
            this.previousEvent = null;
         }

         this.invalid = false;
         this.primaryPointerId = -1;
         this.secondaryPointerId = -1;
         this.primaryChanged = false;
      }

   }

   public final void updateFromEvent(MotionEvent event) {
      switch(this.mode) {
      case 0: {
         if (this.currentEvent != null) {
            this.currentEvent.recycle();
         }

         // The event is stored as a copy because the caller owns the one passed in.
         this.currentEvent = MotionEvent.obtain(event);
         this.altBaseSpanX = -1.0F;
         this.altBaseSpanY = -1.0F;
         this.scaleFactor = -1.0F;
         VectorF vector;
         (vector = this.focusVector).set(0.0F, 0.0F);
         MotionEvent previous = this.previousEvent;
         // previousEvent must already be set, or this dereference throws.
         int prevPrimaryIndex = previous.findPointerIndex(this.primaryPointerId);
         int prevSecondaryIndex = previous.findPointerIndex(this.secondaryPointerId);
         int primaryIndex = event.findPointerIndex(this.primaryPointerId);
         int secondaryIndex = event.findPointerIndex(this.secondaryPointerId);
         if (prevPrimaryIndex >= 0 && prevSecondaryIndex >= 0 && primaryIndex >= 0 && secondaryIndex >= 0) {
            float prevX1 = previous.getX(prevPrimaryIndex);
            float prevY1 = previous.getY(prevPrimaryIndex);
            float prevX2 = previous.getX(prevSecondaryIndex);
            float prevY2 = previous.getY(prevSecondaryIndex);
            float x1 = event.getX(primaryIndex);
            float y1 = event.getY(primaryIndex);
            float x2 = event.getX(secondaryIndex);
            float y2 = event.getY(secondaryIndex);
            // For example, a primary at (100,200) and a secondary at (300,200) give a span of
            // (200,0) and a focus of (200,200).
            float deltaX = x2 - x1;
            float deltaY = y2 - y1;
            vector.set(deltaX, deltaY);
            prevX2 -= prevX1;
            // The baseline span comes from previousEvent, which mode 0 never replaces here, so it
            // stays fixed until onTouch re-baselines.
            this.baseSpanX = prevX2;
            prevY2 -= prevY1;
            this.baseSpanY = prevY2;
            this.spanX = deltaX;
            this.spanY = deltaY;
            this.focusX = x1 + deltaX * 0.5F;
            this.focusY = y1 + deltaY * 0.5F;
            event.getEventTime();
            previous.getEventTime();
            float pressure = event.getPressure(primaryIndex);
            this.pressureSum = event.getPressure(secondaryIndex) + pressure;
            float prevPressure = previous.getPressure(prevPrimaryIndex);
            this.prevPressureSum = previous.getPressure(prevSecondaryIndex) + prevPressure;
         } else {
            // This branch is taken when either pointer is absent from either event, for example
            // after a stale id.
            this.invalid = true;
            new Throwable();
         }
         break;
      }
      default: {
         if (this.previousEvent != null) {
            this.previousEvent.recycle();
         }

         // The new event goes to previousEvent, and currentEvent serves as the baseline, so it
         // must already be set.
         this.previousEvent = MotionEvent.obtain(event);
         this.baseSpanX = -1.0F;
         this.scaleFactor = -1.0F;
         this.prevPressureSum = -1.0F;
         VectorF vector;
         (vector = this.focusVector).set(0.0F, 0.0F);
         MotionEvent current;
         int curPrimaryIndex = (current = this.currentEvent).findPointerIndex(this.primaryPointerId);
         int curSecondaryIndex = current.findPointerIndex(this.secondaryPointerId);
         int primaryIndex = event.findPointerIndex(this.primaryPointerId);
         int secondaryIndex = event.findPointerIndex(this.secondaryPointerId);
         if (curPrimaryIndex >= 0 && curSecondaryIndex >= 0 && primaryIndex >= 0 && secondaryIndex >= 0) {
            float curX1 = current.getX(curPrimaryIndex);
            float curY1 = current.getY(curPrimaryIndex);
            float curX2 = current.getX(curSecondaryIndex);
            float curY2 = current.getY(curSecondaryIndex);
            float x1 = event.getX(primaryIndex);
            float y1 = event.getY(primaryIndex);
            float x2 = event.getX(secondaryIndex);
            float y2 = event.getY(secondaryIndex);
            float deltaX = x2 - x1;
            float deltaY = y2 - y1;
            vector.set(deltaX, deltaY);
            // Fields are used in reverse of mode 0: focusX/Y get the new span and spanX/Y the
            // midpoint; baseSpanY holds the new pressure sum.
            this.altBaseSpanX = curX2 - curX1;
            this.altBaseSpanY = curY2 - curY1;
            this.focusX = deltaX;
            this.focusY = deltaY;
            this.spanX = x1 + deltaX * 0.5F;
            this.spanY = y1 + deltaY * 0.5F;
            float pressure = event.getPressure(primaryIndex);
            this.baseSpanY = event.getPressure(secondaryIndex) + pressure;
            float curPressure = current.getPressure(curPrimaryIndex);
            this.pressureSum = current.getPressure(curSecondaryIndex) + curPressure;
         } else {
            // Mode 1 reports a missing pointer through primaryChanged instead of invalid.
            this.primaryChanged = true;
            new Throwable();
         }
      }
      }

   }
}
