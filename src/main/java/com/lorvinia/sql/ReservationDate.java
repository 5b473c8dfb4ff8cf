package com.lorvinia.sql;

import com.lorvinia.container.Room;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

public class ReservationDate {

	public static ArrayList<Room> AvailableRooms(int roomReservationID, Date checkIn, Date checkOut) {
		// The list of the room that will be available during the checkin and
		// checkout period
		ArrayList<Room> availableRoom;

		availableRoom = Room.getAllRoom();
		//@formatter:off
		try (PreparedStatement ps = 
					HotelDB
							.getConnection()
							.prepareStatement(
									"SELECT ID, RoomID, CheckIn, CheckOut, Enabled FROM tblRoomReservation WHERE "
											+ "ID<>? AND "
											+ "((CheckIn>=? AND CheckIn<=?) OR "
											+ "(CheckOut>=? AND CheckOut<=?) OR "
											+ "(CheckIn<=? AND CheckOut>=?)) "
											+ "AND Enabled=1")) {
			//@formatter:on

			ps.setInt(1, roomReservationID);
			ps.setDate(2, checkIn);
			ps.setDate(3, checkOut);
			ps.setDate(4, checkIn);
			ps.setDate(5, checkOut);
			ps.setDate(6, checkIn);
			ps.setDate(7, checkOut);
			ResultSet rs = ps.executeQuery();

			// Remove the rooms taken in this period
			while (rs.next()) {
				int occupiedRoomID = rs.getInt("RoomID");
				for (int i = availableRoom.size() - 1; i >= 0; i--) {
					if (availableRoom.get(i).getId() == occupiedRoomID) {
						availableRoom.remove(i);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Without the bookings no room is known to be free.
			availableRoom.clear();
		} finally {
			return availableRoom;
		}
	}

	public static int findAnomalousReservation() {
		int result=0;//returned when there are no rows or the query fails
		//@formatter:off
		try (PreparedStatement ps = HotelDB
					.getConnection()
					.prepareStatement("SELECT tblRoom.RoomNumber AS 'Room Number', tblStatus.Status, tblCustomers.Name, tblRoomReservation.CheckIn AS 'Check In', tblRoomReservation.CheckOut AS 'Check Out', tblRoomReservation.OrderID, tblRoomReservation.Enabled\n" + 
							"FROM ((((tblRoom\n" + 
							"LEFT JOIN tblRoomReservation ON tblRoom.ID=tblRoomReservation.RoomID)\n" + 
							"LEFT JOIN tblStatus ON tblRoomReservation.StatusID=tblStatus.ID)\n" + 
							"LEFT JOIN tblOrder ON tblOrder.ID=tblRoomReservation.OrderID)\n" + 
							"LEFT JOIN tblCustomers ON tblOrder.CustomerID=tblCustomers.ID)\n" + 
							"WHERE ((tblRoomReservation.CheckIn<CURDATE() AND tblStatus.Status='Reservation') OR\n" + 
							"(tblRoomReservation.CheckOut<CURDATE() AND tblStatus.Status='Check In')) AND\n" + 
							"tblRoomReservation.Enabled=1 \n" + 
							"GROUP BY tblRoom.RoomNumber")) {
			//@formatter:on

			ResultSet rs = ps.executeQuery();
			// move to last row to get the number of rows
			if (rs.last()) {
				result = rs.getRow();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
